/*
 * Shows the example content and turns its three buttons into actions the owner supplies. The owner
 * sets the close, continue and create-replica lambdas, which default to no-ops. initViews attaches
 * debounced click handlers that read these lambdas when clicked, so setting a listener later still
 * takes effect. Looked-up views are cached in cachedViews, which is cleared in onDestroyView.
 */
package com.fenleza.business.facescan.finish

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.fenleza.business.facescan.FaceScanResources
import com.fenleza.venus.ShapeButton
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment

class ScanPhotoExampleFragment : BaseFragment() {
    override fun getLayoutId(): Int = FaceScanResources.FaceScanLayouts.fragment_scan_photo_example

    val cachedViews = mutableMapOf<Int, View>()
    override fun findCachedView(resId: Int): View? {
        return cachedViews[resId] ?: view?.findViewById<View>(resId)
            ?.also { cachedViews[resId] = it }
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    fun setOnCloseListener(callback: () -> Unit) {
        closeAction = callback

    }

    private var closeAction: () -> Unit = {}

    fun setOnContinueListener(callback: () -> Unit) {
        continueAction = callback
    }

    private var continueAction: () -> Unit = {}

    fun setOnCreateReplicaListener(callback: () -> Unit) {
        createReplicaAction = callback

    }

    private var createReplicaAction: () -> Unit = {}

    /**
     * Each cast throws if the id is absent from the layout, because findCachedView then returns
     * null.
     */
    override fun initViews() {
        (findCachedView(FaceScanResources.FaceScanIds.close_icon) as ImageView).setDebouncedClickListener { closeAction() }
        (findCachedView(FaceScanResources.FaceScanIds.continueButton) as ShapeButton)
            .setBackgroundColor(Color.BLACK)
        (findCachedView(FaceScanResources.FaceScanIds.continueButton) as ShapeButton)
            .setDebouncedClickListener {
                // Close runs before continue, so a host that dismisses on close is already
                // dismissing when the continue action runs.
                closeAction(); continueAction()
            }
        (findCachedView(FaceScanResources.FaceScanIds.create_relica) as ShapeButton).setDebouncedClickListener { createReplicaAction() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
