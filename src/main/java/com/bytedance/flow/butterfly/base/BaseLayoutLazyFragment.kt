/*
 * Shows a placeholder container from onCreateView, then inflates the subclass's real layout into
 * it. The inflation runs in onViewCreated when deferral is off, or on the first onResume after
 * each view creation when it is on. It can be synchronous, running initViews at once, or go
 * through AsyncLayoutInflater, whose listener swaps the result into the container and posts
 * initViews. onDestroyView resets pendingInflate and the view cache, so a recreated view inflates
 * again.
 */
package com.bytedance.flow.butterfly.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.bytedance.flow.butterfly.asynclayout.AsyncLayoutInflater
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsFragment
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.services.apm.api.a_2
import com.ss.android.agilelogger.ALog

/**
 * 用于对XML布局进行延迟加载
 */
abstract class BaseLayoutLazyFragment : BaseStatisticsFragment() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * True until the deferred inflation has run for the current view; onDestroyView sets it back
     * to true.
     */
    private var pendingInflate = true

    protected open fun shouldDeferInflate(): Boolean = true

    protected open fun shouldInflateAsync(): Boolean = true

    abstract fun initViews()

    private fun inflateLayout() {
        // Without a context it returns without inflating anything.
        val ctx = context ?: return
        // The fragment's root, which is the placeholder from onCreateView; the cast gives null if
        // it is not a ViewGroup.
        val container = view
        if (shouldInflateAsync()) {
            AsyncLayoutInflater(ctx).inflate(getLayoutId(), container as? ViewGroup, InflateListener(ctx, this))
        } else {
            try {
                // With attachToRoot true, the hierarchy is added straight into the placeholder. A
                // throw from inflation or initViews is caught and passed to a_2.a.
                LayoutInflater.from(ctx).inflate(getLayoutId(), container as? ViewGroup, true)
                initViews()
            } catch (t: Throwable) {
                a_2.a(t, "inflate failed: $t")
            }
        }
    }

    private class InflateListener(
        private val context: Context,
        private val fragment: BaseLayoutLazyFragment
    ) : AsyncLayoutInflater.OnInflateFinishedListener {

        override fun onInflateFinished(view: View?, resId: Int, parent: ViewGroup?) {
            try {
                // Clears what the placeholder layout held, then adds the inflated view at
                // MATCH_PARENT (-1) in both dimensions. If that throws, it inflates synchronously
                // into the same parent instead.
                parent?.removeAllViews()
                parent?.addView(view, ViewGroup.LayoutParams(-1, -1))
            } catch (t: Throwable) {
                a_2.a(t, "async inflate failed: $t")
                LayoutInflater.from(context).inflate(fragment.getLayoutId(), parent, true)
            }
            try {
                // initViews runs from the parent's message queue, after this callback returns. Its
                // failures and a failure of post itself are each caught and logged separately.
                parent?.post {
                    try {
                        fragment.initViews()
                    } catch (t: Throwable) {
                        ALog.w("BaseLayoutLazyFragment", "initViews: $t")
                        a_2.a(t)
                    }
                }
            } catch (t: Throwable) {
                ALog.w("BaseLayoutLazyFragment", "post: $t")
                a_2.a(t)
            }
        }
    }

    override fun findCachedView(resId: Int): View? {
        // Only non-null lookups are cached, so an id not yet in the hierarchy, for example before
        // async inflation finishes, is searched again on the next call.
        var view = viewCache[resId]
        if (view == null) {
            view = getView()?.findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ResourceIds.LayoutIds.lazy_layout_container, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views of the destroyed hierarchy, and re-arms inflation for the next view.
        clearViewCache()
        pendingInflate = true
    }

    /**
     * Lets subclasses see whether the real layout is still missing.
     */
    protected val isInflatePending: Boolean get() = pendingInflate

    override fun onResume() {
        super.onResume()
        // With deferral on, the layout is inflated on the first resume of each view. Later resumes
        // skip it.
        if (pendingInflate && shouldDeferInflate()) {
            inflateLayout()
            pendingInflate = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When deferral is off, it inflates here. onResume then skips, because its condition also
        // requires shouldDeferInflate().
        if (!shouldDeferInflate()) {
            inflateLayout()
        }
    }
}
