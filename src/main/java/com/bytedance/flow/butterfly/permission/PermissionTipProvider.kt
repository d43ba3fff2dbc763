/*
 * Component interface that builds a PermissionTip for an activity and optional window.
 */
package com.bytedance.flow.butterfly.permission

import android.app.Activity
import android.view.Window
import com.bytedance.flow.butterfly.component.Component

interface PermissionTipProvider : Component {
    fun create(activity: Activity, window: Window?): PermissionTip
}
