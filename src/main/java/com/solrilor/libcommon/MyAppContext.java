package com.solrilor.libcommon;

import android.app.Application;

/**
 * Holds the Application for the libcommon classes (DisplayUtils, ServiceLanguage). The app's
 * Application hands itself over once in onCreate, before any of those classes is used.
 */
public class MyAppContext {

    private static MyAppContext myAppContext = new MyAppContext();
    private static Application application;

    private MyAppContext() {
    }

    public static MyAppContext getInstance() {
        return myAppContext;
    }

    public static void init(Application app) {
        application = app;
    }

    public Application getApplication() {
        return application;
    }
}
