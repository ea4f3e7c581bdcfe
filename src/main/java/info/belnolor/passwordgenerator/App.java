/*
 * Per-process start-up that runs once before any activity. It initializes DialogX and installs a
 * new crash-screen configuration. It hands the application and its resources to Cyanea's static
 * fields and installs a ViewPump whose Calligraphy interceptor sets a default font. It then
 * initializes Paper storage and checks the daily usage reset. Each library is set up in turn, and
 * the usage check runs last, after all of them.
 */
package info.belnolor.passwordgenerator;

import android.app.Application;
import android.content.res.Resources;

import com.jaredrummler.cyanea.Cyanea;
import com.kongzue.dialogx.DialogX;

import app.chat.UsageTracker;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import io.github.inflationx.viewpump.ViewPump;

import info.belnolor.passwordgenerator.view.activities.PasswordGeneratorActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.paperdb.Paper;


public final class App extends Application {
    public static void logItemEvent(String event, String itemName, String contentType) {
        // Nothing is recorded here.
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // DialogX finds the screen its dialogs show on through the activities it tracks.
        DialogX.init(this);
        // Build a new configuration from the current one and install it
        CaocConfig current = CustomActivityOnCrash.getConfig();
        // The drawable, error activity and restart activity copied from the current config are
        // each set again further down, so the later values are the ones installed.
        CaocConfig config = new CaocConfig();
        config.setErrorDrawable(current.getErrorDrawable());
        config.setErrorActivityClass(current.getErrorActivityClass());
        config.setRestartActivityClass(current.getRestartActivityClass());
        config.setBackgroundMode(0);
        config.setEnabled(true);
        config.setShowErrorDetails(true);
        config.setShowRestartButton(true);
        config.setLogErrorOnRestart(true);
        config.setTrackActivities(false);
        // CustomActivityOnCrash uses this gap to detect a crash loop: a second crash within 3000
        // ms of the previous one is not handled with the normal error screen.
        config.setMinTimeBetweenCrashesMs(3000);
        config.setErrorDrawable(R.drawable.thinking_pumpkin_128);
        config.setRestartActivityClass(PasswordGeneratorActivity.class);
        config.setErrorActivityClass(null);
        // Readers of CustomActivityOnCrash.getConfig() see the new config only after this call.
        CustomActivityOnCrash.setConfig(config);

        Resources resources = getResources();
        Cyanea.x = this;
        Cyanea.y = resources;

        // Calligraphy reads the font path from the app's assets. Only views inflated through
        // ViewPump get this default font.
        ViewPump.Builder builder = ViewPump.builder();
        CalligraphyInterceptor interceptor = new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Quicksand-Regular.ttf")
                .build());
        builder.addInterceptor(interceptor);
        // ViewPump.init installs this instance globally, so it must run before the first activity
        // inflates its layout.
        ViewPump.init(builder.build());
        Paper.init(this);

        Paper.init(this);
        // Runs after every library above is initialized.
        UsageTracker.resetDailyUsageIfNeeded();
    }
}
