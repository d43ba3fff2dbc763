/*
 * Extends a_2 and routes onStop through a static helper. The inherited onStop runs first. A
 * guarded pre-draw follows only when the crash optimizer holds a context and the API level is 21
 * or higher, and any error it throws is swallowed.
 */
package com.fenleza.middleware.account.login

import android.os.Build
import android.view.View
import com.bytedance.sdk.account.platform.auth.a_2
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer

class TTEntryActivity : a_2() {

    private var viewCache = mutableMapOf<Int, View>()

    companion object {
        // Stops the activity, then forces a pre-draw pass on its decor view.
        @JvmStatic
        fun refreshDecorView(activity: TTEntryActivity) {
            activity.superOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) try {
                    activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    /**
     * Lets the companion helper reach the inherited onStop, which it cannot call through super
     * itself.
     */
    fun superOnStop() {
        super.onStop()
    }

    /**
     * super.onStop runs only via refreshDecorView, so dropping this call would skip the base
     * onStop.
     */
    override fun onStop() {
        refreshDecorView(this)
    }

}
