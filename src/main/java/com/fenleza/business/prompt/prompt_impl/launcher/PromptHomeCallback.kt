/*
 * Starts a background refresh of the prompt-word file each time a watched activity is shown, but
 * only for a logged-in account; the other visibility events do nothing.
 */
package com.fenleza.business.prompt.prompt_impl.launcher

import android.app.Activity
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.home.activity.ActivityVisibilityListener

class PromptHomeCallback : ActivityVisibilityListener {
    override fun onActivityShow(context: Activity) {
        if (!AccountManager.isLogin()) {
            return
        }
        // Returns at once; the request runs on the IO dispatcher.
        PromptFileDownloaderV2.fetch()
    }

    override fun onActivityVisibilityChanged(activity: Activity, visibility: Boolean) {
    }

    override fun onActivityHide(context: Activity) {

    }

    override fun onActivityDestroy(activity: Activity) {
    }
}
