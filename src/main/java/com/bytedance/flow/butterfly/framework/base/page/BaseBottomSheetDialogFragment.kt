/*
 * Bottom sheet fragment base that shows itself through its own fragment transaction instead of the
 * library show path. It drops exceptions from show, dismiss, dismissAllowingStateLoss and onStart
 * unless AppInfoService.isLocal is true. Views are memoized in viewCache until onDestroyView
 * clears it. On API 28 and later, onPause saves the window animation style and replaces it with
 * -1, and onResume restores the saved style 100 ms later.
 */
package com.bytedance.flow.butterfly.framework.base.page

import android.os.Build
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.framework.base.intent.track.IntentTrackHelper
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.services.apm.api.ApmErrorReporter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Looks the id up in the fragment's root view. Before onCreateView or after onDestroyView,
     * view is null, so the result is null and nothing is cached.
     */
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
     * Sets DialogFragment's private mDismissed to false and mShownByMe to true by reflection, so
     * its internal state matches a shown dialog. It then shows the fragment if it is already
     * added, or removes and adds it under tag, and commits allowing state loss. A reflection
     * failure is reported, and the transaction still runs.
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
        } catch (e: Throwable) {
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

    /**
     * Holds the window animation style saved in onPause. It is null until the first pause, so the
     * first onResume restores nothing.
     */
    private var savedWindowAnimations: Int? = null

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Showing is skipped once the host activity is finishing or destroyed. With no
            // activity attached, both checks are false and showing goes ahead.
            if (activity?.isFinishing == true) return
            if (activity?.isDestroyed == true) return
            showDialog(manager, tag)
        } catch (e: Exception) {
            // The error is rethrown only when the service exists and isLocal is true; otherwise it
            // is dropped.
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

    override fun onDestroy() {
        super.onDestroy()
        // Stops IntentTrackHelper from tracking this fragment once it is destroyed.
        IntentTrackHelper.untrackFragment(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onStart() {
        try {
            super.onStart()
        } catch (e: Exception) {
            if (ServiceLocator.getService(AppInfoService::class)?.isLocal == true)
                throw e
        }
    }

    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialog?.window?.decorView?.postDelayed({
                try {
                    val animations = savedWindowAnimations
                    if (null != animations) {
                        dialog?.window?.setWindowAnimations(animations)
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }, 100L)
        }
    }

    override fun onPause() {
        super.onPause()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // If the dialog or window is missing, 0 is stored, and onResume later writes 0
                // back as the animation style.
                savedWindowAnimations = dialog?.window?.attributes?.windowAnimations ?: 0
                getDialog()?.window?.setWindowAnimations(-1)
            } catch (e: Exception) {
                // ignored
            }
        }
    }
}
