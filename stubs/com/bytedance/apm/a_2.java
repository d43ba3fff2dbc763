// Stand-in for the APM SDK's entry (outside code, no registry serves it; APM is not rebuilt): a(context, config)
// initialises it, a(startConfig) starts its monitoring with the app's ids. It keeps both and logs each step.
package com.bytedance.apm;

import android.content.Context;
import android.util.Log;

import com.bytedance.apm.config.ApmConfig;
import com.bytedance.apm.config.b_2;

public final class a_2 {

    private static final String TAG = "Apm";
    private static final a_2 INSTANCE = new a_2();

    private volatile b_2 initConfig;
    private volatile ApmConfig startConfig;

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Context context, b_2 config) {
        initConfig = config;
        Log.i(TAG, "init");
    }

    public void a(ApmConfig config) {
        startConfig = config;
        Log.i(TAG, "start aid=" + config.getAid() + " channel=" + config.getChannel()
                + " device_id=" + config.getDeviceId());
    }

    public b_2 getInitConfig() {
        return initConfig;
    }

    public ApmConfig getStartConfig() {
        return startConfig;
    }
}
