package com.renlario.utility;

import android.app.Application;

/**
 * The application; SharedPreferencesManager reads its preferences through its instance.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
