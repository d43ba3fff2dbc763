/*
 * Hosts one ScanPhotoExampleFragment in a bottom sheet dialog and passes listener setters through
 * to it. onCreateDialog makes the fragment's close action dismiss the dialog, sets the inflated
 * sheet layout as content, and places the fragment in its container through the child fragment
 * manager. onStart then replaces the sheet frame's background.
 */
package com.fenleza.business.facescan.finish

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.fenleza.business.facescan.FaceScanResources
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ScanPhotoExampleDialog : BaseStatisticsBottomSheetDialogFragment() {
    /**
     * The fragment is created with the dialog, so listeners set before the dialog is shown are
     * stored on it until the transaction attaches it.
     */
    private val fragment = ScanPhotoExampleFragment()
    /**
     * Returns the cached view, or looks it up in the root view and caches it if found. A missing
     * id returns null and is not cached, so later calls look it up again.
     */
    fun findCachedView(id: Int): View? {
        return cachedViews[id] ?: view?.findViewById<View>(id)?.also {
            cachedViews[id] = it
        }
    }

    fun setOnContinueListener(callback: () -> Unit) {
        fragment.setOnContinueListener(callback)
    }

    fun setOnCreateReplicaListener(callback: () -> Unit) {
        fragment.setOnCreateReplicaListener(callback)
    }

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    val cachedViews = mutableMapOf<Int, View>()
    override fun clearViewCache() {
        cachedViews.clear()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The fragment's close icon and continue button both call this action, so both dismiss the
        // dialog.
        fragment.setOnCloseListener { this.dismiss() }
        val bottomSheetView = LayoutInflater.from(context).inflate(
            FaceScanResources.FaceScanLayouts.dialog_scan_photo_example, null
        )
        dialog.setContentView(bottomSheetView)
        childFragmentManager.beginTransaction().replace(
            FaceScanResources.FaceScanIds.fragment_container,
            fragment
        ).commit()
        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheetBehavior?.setBottomSheetCallback(null)
        clearViewCache()
    }

    /**
     * The background is set here because the dialog's views exist by this point. A null context
     * assigns a null background.
     */
    override fun onStart() {
        super.onStart()
        dialog?.findViewById<FrameLayout>(FaceScanResources.FaceScanIds.bottom_sheet)
            ?.background = context?.let {
            AppCompatResources.getDrawable(it,
                FaceScanResources.ExampleImages.bg_scan_photo_example
            )
        }

    }
}
