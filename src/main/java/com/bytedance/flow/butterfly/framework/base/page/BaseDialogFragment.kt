/*
 * Full-screen dialog fragment base that shows itself through its own fragment transaction, after
 * forcing DialogFragment's shown state by reflection. It drops exceptions from show and dismiss
 * unless AppInfoService.isLocal is true. After super.onViewCreated, it makes the window
 * transparent, dimmed and match-parent with no decor padding. A dialog recreated from saved state
 * is dismissed in onCreate rather than restored.
 */
package com.bytedance.flow.butterfly.framework.base.page

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.framework.base.Res
import com.bytedance.flow.butterfly.framework.base.intent.track.IntentTrackHelper
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.services.apm.api.ApmErrorReporter

abstract class BaseDialogFragment : DialogFragment() {

    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    open fun findView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Forces mDismissed to false and mShownByMe to true so DialogFragment's internal state matches
     * a shown dialog. It then shows an already added fragment, or removes and re-adds it under
     * tag, and commits allowing state loss.
     */
    private fun showDialog(manager: FragmentManager?, tag: String?) {
        // 通过反射重置 DialogFragment 的显示状态
        try {
            val mDismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField.set(this, false)

            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField.set(this, true)
        } catch (e : Throwable) {
            ApmErrorReporter.report(e)
        }

        val ft = manager?.beginTransaction()
        if (isAdded) {
            ft?.show(this)
        } else {
            ft?.remove(this)
            ft?.add(this, tag)
        }
        ft?.commitAllowingStateLoss()
    }

    private fun setupWindow() {
        // Dims the content behind the dialog at 0.75, on a scale where 0 is no dim and 1 is fully
        // dark.
        dialog?.window?.setDimAmount(0.75f)
        // The transparent background and match-parent layout let the inflated layout fill the
        // screen. Removing the decor view's padding lets it reach the edges.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.decorView?.setPadding(0,0,0,0)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // The dialog is not shown once the host activity is finishing or destroyed. A detached
            // fragment has no activity, so neither check stops it.
            if (activity?.isFinishing == true) return
            if (activity?.isDestroyed == true) return
            showDialog(manager, tag)
        } catch (e: Exception) {
            if (ServiceLocator.getService(AppInfoService::class)?.isLocal == true)
                throw e
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            if (ServiceLocator.getService(AppInfoService::class)?.isLocal == true)
                throw e
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            if (ServiceLocator.getService(AppInfoService::class)?.isLocal == true)
                throw e
        }
    }

    override fun getTheme(): Int {
        return Res.String.dialogTheme
    }

    /**
     * Subclasses that override this must call super, or setupWindow never runs.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment was recreated from saved state, and it is closed at
        // once instead of being shown again.
        if (savedInstanceState != null) {
            // 重建时直接关闭弹窗
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        IntentTrackHelper.untrackFragment(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so the cache is emptied here.
        clearViewCache()
    }
}
