package app.chat;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public final class ConsentHelper {
    /** The update manager every helper shares, made once. */
    public static AppUpdateManager shared;

    public final Activity activity;
    public final AppUpdateManager consentInformation;

    public ConsentHelper(Activity activity) {
        this.activity = activity;
        AppUpdateManager component;
        // The shared instance is created once, preferably from the application context
        synchronized (ConsentHelper.class) {
            // Checked under the class lock, so concurrent constructions share a single instance.
            if (shared == null) {
                Context applicationContext = activity.getApplicationContext();
                shared = AppUpdateManagerFactory.create(applicationContext != null ? applicationContext : activity);
            }
            component = shared;
        }
        // Every helper takes its consent information from the shared component.
        this.consentInformation = component;
    }
}
