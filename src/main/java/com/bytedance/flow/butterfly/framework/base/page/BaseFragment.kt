/*
 * Fragment base that inflates getLayoutId as its root view and consumes touches that no child
 * handles on that root. Once the view exists, it runs initViews, initData and onPostInit in order.
 * When shouldUseCustomAnimation is true, it replaces open and close transition animations with the
 * Res.Drawable2 set. It clears the view cache when the view is destroyed.
 */
package com.bytedance.flow.butterfly.framework.base.page

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentTransaction
import com.bytedance.flow.butterfly.framework.base.Res

abstract class BaseFragment : BaseStatisticsFragment(), View.OnTouchListener {


    @LayoutRes
    protected abstract fun getLayoutId(): Int

    open fun initViews() {}

    open fun initData(bundle: Bundle?) {}

    /**
     * Lookups go through the fragment's root view, and only views that are found are cached. The
     * cache is emptied in onDestroyView, so views from a destroyed hierarchy are not returned.
     */
    override fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 是否将动画覆写为进场动画
     */
    open fun shouldUseCustomAnimation(): Boolean {
        return false
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (shouldUseCustomAnimation()) {
            // Both open and close transitions load enterAnim for the entering fragment and
            // popExitAnim for the leaving one. Any other transit value falls back to the default
            // animation.
            when (transit) {
                FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> {
                    AnimationUtils.loadAnimation(
                        context,
                        if (enter) Res.Drawable2.enterAnim else Res.Drawable2.popExitAnim
                    )
                }
                FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> {
                    AnimationUtils.loadAnimation(
                        context,
                        if (enter) Res.Drawable2.enterAnim else Res.Drawable2.popExitAnim
                    )
                }
                else -> {
                    super.onCreateAnimation(transit, enter, nextAnim)
                }
            }
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set before the hooks run. initData receives the saved state, which is
        // null on first creation.
        view.setOnTouchListener(this)
        initViews()
        initData(savedInstanceState)
        onPostInit()
    }

    /**
     * 初始化之后必须做事项
     */
    open fun onPostInit() {

    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun getResourcesOrNull(): Resources? {
        return context?.resources
    }

    /**
     * Returning true consumes touches that no child handled, so they do not reach the parent or
     * views behind this fragment.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
