/*
 * Subclasses Application and exposes a public static app field, which getApp returns unchanged.
 */
package com.ralbeno.common;

import android.app.Application;

public class CommonApplication extends Application {

    public static Application app;

    public static Application getApp() {
        return CommonApplication.app;
    }

    public void uploadStudyRecord() {
    }

}
