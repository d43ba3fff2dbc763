/*
 * Callbacks a listener receives as an activity is shown, changes visibility, is hidden or
 * destroyed.
 */
package com.bytedance.flow.butterfly.home.activity

import android.app.Activity

interface ActivityVisibilityListener {
    fun onActivityShow(activity: Activity)
    fun onActivityVisibilityChanged(activity: Activity, show: Boolean)
    fun onActivityHide(activity: Activity)
    fun onActivityDestroy(activity: Activity)
}
