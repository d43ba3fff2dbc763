// Stand-in for the push SDK's custom notification builder (com.bytedance.push.interfaze.e; outside code, no registry
// serves it).
package com.bytedance.push.interfaze;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.push.PushBody;

public interface e {
    Notification a(Context context, int requestCode, PushBody body, Bitmap bitmap);
}
