// Stand-in for the push SDK's message interceptor (com.bytedance.push.interfaze.PushHandler; outside code, no registry
// serves it): decides whether a message shows a notification and whether its click is handled by the app.
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.PushBody;

public interface PushHandler {
    boolean shouldShowNotification(Context context, int type, PushBody body);

    boolean shouldInterceptClick(Context context, int type, PushBody body);
}
