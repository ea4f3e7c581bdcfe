package app.chat;

import android.app.Activity;
import android.content.Context;

public final class ConsentHelper {
    public final Activity activity;
    public final p5.b_2 consentInformation;

    public ConsentHelper(Activity activity) {
        this.activity = activity;
        p5.t_2 component;
        // The shared instance is created once, preferably from the application context
        synchronized (p5.d_2.class) {
            // Checked under the class lock, so concurrent constructions share a single instance.
            if (p5.d_2.a == null) {
                Context applicationContext = activity.getApplicationContext();
                androidx.lifecycle.p_2 contextHolder = new androidx.lifecycle.p_2(
                        applicationContext != null ? applicationContext : activity);
                p5.d_2.a = new p5.t_2(contextHolder);
            }
            component = p5.d_2.a;
        }
        // Every helper takes its consent information from the shared component.
        this.consentInformation = (p5.b_2) component.a.a();
    }
}
