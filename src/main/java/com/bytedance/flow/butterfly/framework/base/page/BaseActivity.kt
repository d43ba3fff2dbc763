/*
 * Base activity that, in onCreate, inflates an optional layout, applies the enter transition and
 * styles the system bars, then calls initViews and initData in that order. finish applies the
 * matching exit transition. findCachedView memoizes findViewById results in viewCache.
 */
package com.bytedance.flow.butterfly.framework.base.page

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.bytedance.flow.butterfly.framework.base.Res
import com.bytedance.flow.butterfly.util2.StatusBarHelper

abstract class BaseActivity : BaseStatisticsActivity(), LifecycleOwner {

    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    protected abstract fun getLayoutId(): Int?

    protected open fun initViews() {}

    protected open fun initData(savedInstanceState: Bundle?) {}

    /**
     * Returns the cached view for id or looks it up with findViewById. Only non-null results are
     * stored, so an id that is not found is searched again on every call.
     */
    open fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * 是否启用页面切换动画
     */
    open fun isTransitionEnabled(): Boolean = true

    fun overrideTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(enterAnim, exitAnim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置界面
        getLayoutId()?.let {
            // A null layout id skips setContentView, which leaves the subclass to set its own
            // content.
            setContentView(it)
        }

        if (isTransitionEnabled()) {
            overrideTransition(Res.Drawable2.enterAnim, Res.Drawable2.exitAnim)
        }

        window?.navigationBarColor = ContextCompat.getColor(this, Res.Dimen.navBarColor)
        StatusBarHelper.applyLightStatusBar(this)
        if (isStatusBarImmersive()) {
            StatusBarHelper.setLayoutFullscreen(this)
        }

        // The hooks run last, after the content view exists, so initViews can find the inflated
        // views.
        initViews()
        initData(savedInstanceState)
    }

    override fun finish() {
        super.finish()

        // 设置关闭动画
        if (isTransitionEnabled()) {
            // This runs after super.finish because that is when a pending transition override
            // applies to the closing activity.
            overrideTransition(Res.Drawable2.popEnterAnim, Res.Drawable2.popExitAnim)
        }
    }

    /**
     * 子类完成沉浸状态栏的逻辑
     */
    open fun isStatusBarImmersive(): Boolean {
        return false
    }
}
