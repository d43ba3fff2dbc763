/*
 * Shows short toasts through a shared context and handler, and makes a window's status bar
 * transparent with dark icons. showTipsRes resolves a string resource and hands it to showToast,
 * which posts a ToastRunnable instead of showing the toast itself.
 */
package com.ss.android.ugc.playerkit.feedback

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import com.ss.android.ugc.aweme.playerkit.feedback.ui.R
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon

object FeedbackUiHelper {

    class ToastRunnable(private val message: String) : Runnable {
        override fun run() {
            Toast.makeText(SimApiCommon.getContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    fun showTipsRes(tipsRes: Int) {
        val tips = SimApiCommon.getContext().resources.getString(tipsRes)
        showToast(tips)
    }

    fun makeStatusBarTransparent(window: Window) {
        // The light status bar flag needs API 23. Older versions keep their
        // window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.apply {
                systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // This flag must be set for the statusBarColor assignment below to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * The toast is built and shown when the handler from SimApiCommon.getHandler() runs the
     * runnable, so it runs on that handler's thread, not the caller's.
     */
    fun showToast(tips: String) {
        SimApiCommon.getHandler().post(ToastRunnable(tips))
    }
}
