/*
 * Default tip provider: every create call returns a new PermissionTipPopup for the given activity
 * and window.
 */
package com.bytedance.flow.butterfly.permission

import android.app.Activity
import android.view.Window

class DefaultPermissionTipProvider : PermissionTipProvider {

    override fun create(activity: Activity, window: Window?): PermissionTip {
        return PermissionTipPopup(activity, window)
    }
}
