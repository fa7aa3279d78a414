package com.melsaro.soundapp.application;

import android.app.Application;
import android.content.Context;

/**
 * The application named in the manifest; it holds the application context for the helpers.
 */
public class MainApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is kept, not an activity's, so this static field holds no
        // activity alive. It stays null until onCreate has run.
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
