package com.peldevo.newswalk.app;

import android.app.Application;

/**
 * The application (declared in the manifest). BaseActivity and BaseFragment read it through
 * getInstance(); BaseFragment inflates its layouts with it.
 */
public class MainApp extends Application {

    private static MainApp instance;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
