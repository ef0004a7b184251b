/*
 * The Application: keeps its own instance so that activities, jobs, receivers and services reach
 * an application Context through App.getContext() or App.getInstance().
 */
package it.mozart.egapp;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    private static volatile App instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
