/*
 * Starts effect preloading each time an observed activity is shown while the user is logged in;
 * the other visibility events do nothing.
 */
package com.bytedance.flow.butterfly.creation.cache

import android.app.Activity
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.home.activity.ActivityVisibilityListener

internal class HomeEffectPreloader : ActivityVisibilityListener {

    override fun onActivityShow(context: Activity) {
        if (!AccountManager.isLogin()) {
            return
        }
        // Runs on every show, but the bundle download is skipped while the cached file still
        // exists.
        EffectDownloaderHelper.preloadEffects()
    }

    override fun onActivityVisibilityChanged(activity: Activity, isVisibleToUser: Boolean) {
    }

    override fun onActivityHide(context: Activity) {
    }

    override fun onActivityDestroy(activity: Activity) {
    }
}
