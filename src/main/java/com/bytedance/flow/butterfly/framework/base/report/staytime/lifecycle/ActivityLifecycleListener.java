/*
 * Marker interface that adds nothing to the platform's activity lifecycle callbacks.
 */
package com.bytedance.flow.butterfly.framework.base.report.staytime.lifecycle;

import android.app.Application;

public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
}
