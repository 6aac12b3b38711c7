/*
 * Runs once per process before any activity, and starts StatStarter with the Application itself
 * after the base setup.
 */
package com.ralverel.tool;

import android.app.Application;

import analytics.autotrack.exposure.StatStarter;

/** The app's start: brings up the usage statistics before the first screen. */
public class ToolApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        StatStarter.start(this);
    }
}
