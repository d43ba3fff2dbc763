/*
 * Opens a full-screen, swipeable preview of plain images over the current top activity. Each image
 * is wrapped as a successful creation image so that the shared preview fragment can show it,
 * starting at the given position.
 */
package com.bytedance.flow.butterfly.widget.preview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.photodraweeview.transition.TransitionUtils

fun show(images: List<Image>, initialPosition: Int, defaultView: View?,
         recyclerView: RecyclerView?) {
    // Returns without showing anything when there is no valid top activity, or when it does not
    // resolve to a FragmentActivity.
    val activity = ActivityStack.getValidTopActivity().findFragmentActivity() ?: return
    val supportFm = activity.supportFragmentManager ?: return
    val previewFragment = CommonBigImagePreviewFragment().apply {
        // With no defaultView, a null rect is passed, so the opening transition has no source
        // rectangle.
        setDefaultRect(defaultView?.let { TransitionUtils.getViewRect(it) })
        setRecyclerView(recyclerView)
        setImages(images.map {
            CreationImage(0L, it, ImageStatus.Succeed, 0L, 0L)
        })
        setInitialPosition(initialPosition)
    }
    previewFragment.show(supportFm, "PublishBigImagePreviewFragment")
}
