/*
 * An activity that sets its layout and a light status bar and then finishes itself at once in
 * onCreate. Its onStop does not call super directly. Instead it goes through the companion's
 * dispatchPreDraw, which first runs the real super.onStop via stopSuper. It then forces a pre-draw
 * pass on the decor view when EnterTransitionCrashOptimizer has a context and the API level is 21
 * or higher. Views are cached by id in viewCache68.
 */
package com.fenleza.business.hybrid

import android.os.Build
import android.os.Bundle
import android.view.View
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.util2.StatusBarHelper
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer

class HybridOnePixelActivity : BaseActivity() {
    @JvmField
    val viewCache68: MutableMap<Int, View> = mutableMapOf()

    override fun findCachedView(id: Int): View? {
        return viewCache68.getOrPut(id) {
            // When findViewById finds nothing, the return exits findCachedView with null, so no
            // entry is cached and the id is looked up again on the next call.
            findViewById(id) ?: return null
        }
    }

    override fun getLayoutId(): Int? {
        return HybridResIds.HybridResIdGroup.resId
    }

    override fun onStop() {
        dispatchPreDraw(this)
    }
    /**
     * This gives the static companion a way to run the base onStop; onStop itself only delegates
     * here.
     */
    fun stopSuper() {
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.applyLightStatusBar(this)
        finish()
    }

    override fun isStatusBarImmersive(): Boolean = false

    companion object {
        @JvmStatic
        fun dispatchPreDraw(activity: HybridOnePixelActivity) {
            activity.stopSuper()
            if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Any throwable from the forced pre-draw is swallowed, so stopping never fails
                // because of it.
                try {
                    activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (th: Throwable) {
                }
            }
        }
    }
}
