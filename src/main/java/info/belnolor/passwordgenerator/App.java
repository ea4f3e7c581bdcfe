package info.belnolor.passwordgenerator;

import android.app.Application;
import android.content.res.Resources;

import com.jaredrummler.cyanea.Cyanea;

import collections.CollectionUtil;

import app.chat.UsageTracker;

import config.ConfigRegistry;

import inflation.InflationPipeline;

import info.belnolor.passwordgenerator.view.activities.PasswordGeneratorActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.paperdb.Paper;

import java.util.ArrayList;

import settings.AppConfig;

public final class App extends Application {
    public static void logItemEvent(String event, String itemName, String contentType) {
        // Nothing is recorded here.
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Build a new configuration from the current one and install it
        AppConfig current = ConfigRegistry.current;
        // The image, error and launch activity copied from the current config here are reassigned
        // below, so the installed config ends up with the values set there.
        AppConfig config = new AppConfig();
        config.imageRes = current.imageRes;
        config.errorActivity = current.errorActivity;
        config.launchActivity = current.launchActivity;
        config.mode = 0;
        config.enabled = true;
        config.showDetails = true;
        config.showRestart = true;
        config.logOnRestart = true;
        config.trackActivities = false;
        // Interval is in milliseconds, so 3000 is three seconds.
        config.intervalMs = 3000;
        config.imageRes = R.drawable.thinking_pumpkin_128;
        config.launchActivity = PasswordGeneratorActivity.class;
        config.errorActivity = null;
        // Readers of ConfigRegistry.current see the new config only after this assignment.
        ConfigRegistry.current = config;

        Resources resources = getResources();
        Cyanea.x = this;
        Cyanea.y = resources;

        InflationPipeline.Builder builder = new InflationPipeline.Builder();
        CalligraphyInterceptor interceptor = new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Quicksand-Regular.ttf")
                .build());
        // The Calligraphy interceptor must be in the builder's list before the pipeline is built
        // from it, so every inflation uses the Quicksand default font.
        ArrayList interceptors = builder.interceptors;
        interceptors.add(interceptor);
        InflationPipeline.instance = new InflationPipeline(CollectionUtil.toList(interceptors), builder.reflection,
                builder.customViewCreation);
        Paper.init(this);

        Paper.init(this);
        UsageTracker.resetDailyUsageIfNeeded();
    }
}
