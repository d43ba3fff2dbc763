package com.bytedance.common.model;

import android.app.Application;

import com.bytedance.common.base.api.LibraVersionProvider;

/**
 * The host app as the push SDK sees it.
 */
public class AppInfo {

    public Application application;
    public String aid;
    public boolean debugMode;
    /** Lets a pull body that asks to skip signature checks do so. */
    public boolean allowSkipVerifySign;
    public LibraVersionProvider libraVersionProvider;

    public AppInfo(Application application) {
        this.application = application;
    }
}
