// Stand-in for the push SDK's configuration that an app extends (com.bytedance.push.c.a_2; outside code, no registry
// serves it): the hooks the app overrides, each with the SDK's plain default.
package com.bytedance.push.c;

import android.app.Application;

import com.bytedance.push.interfaze.PushHandler;
import com.bytedance.push.interfaze.b_2;
import com.bytedance.push.interfaze.e;
import com.bytedance.push.interfaze.w;

public abstract class a_2 {
    private final Application application;

    protected a_2(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public boolean enableAutoInit() {
        return true;
    }

    public boolean enableAutoStart() {
        return true;
    }

    public boolean autoInitRedBadge() {
        return false;
    }

    public boolean autoRequestNotificationPermission() {
        return false;
    }

    public boolean enableAutoRequestSettings() {
        return true;
    }

    public abstract com.bytedance.push.c.b_2 getBDPushBaseConfiguration();

    public boolean isDebug() {
        return false;
    }

    public com.bytedance.push.monitor.a_2 getPushMonitor() {
        return null;
    }

    public w getOnPushClickListener() {
        return null;
    }

    /** The long-connection (frontier) service; none by default. */
    public Object getFrontierService() {
        return null;
    }

    public PushHandler getPushMsgShowInterceptor() {
        return null;
    }

    public e getCustomNotificationBuilder() {
        return null;
    }

    public b_2 getI18nCommonParams() {
        return null;
    }

    public boolean enableALog() {
        return false;
    }
}
