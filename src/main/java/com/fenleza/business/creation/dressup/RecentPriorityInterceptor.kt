/*
 * Album binder that marks images found in the recent dress-up list and moves them to the front.
 * bindItem shows, hides or adds a mark view in each item container. copyItems sorts with
 * RecentImageTimeComparator over the same list.
 */
package com.fenleza.business.creation.dressup

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenleza.business.creation.album.api.AlbumViewBinder
import com.fenleza.business.creation.dressup.main.viewmodel.RecentDressUpLocalImage
import com.bytedance.flow.butterfly.media.model.MediaModel
import com.bytedance.flow.butterfly.util2.dpToPx

class RecentPriorityInterceptor(private val recentImages: List<RecentDressUpLocalImage>) : AlbumViewBinder {
    private val Any?.isMediaModel get() = this is MediaModel

    override fun <T> bindItem(container: FrameLayout, item: T) {
        if (!item.isMediaModel) {
            return
        }
        // An item matches only when its URI string equals a stored localUri exactly.
        val image = recentImages.find { it.localUri == (item as MediaModel).uri?.toString() }
        val messageView = container.findViewById<View>(DressUpConstants.DressUpViewIds.recentMark)
        val viewType = DressUpConstants.ViewTypes.recentMarkLayout
        // Containers can be rebound to other items, so an existing mark is toggled rather than
        // added again; INVISIBLE keeps its space. A new mark is added only for a recent item, at
        // the bottom-start corner, 8dp in.
        if (messageView != null) {
            messageView.visibility = if (image != null) View.VISIBLE else View.INVISIBLE
        } else {
            image ?: return
            View.inflate(container.context, viewType, null).apply {
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.START or Gravity.BOTTOM
                    marginStart = 8.dpToPx
                    bottomMargin = 8.dpToPx
                }
                container.addView(this, params)
            }
        }
    }

    /**
     * sortedWith returns a new stable-sorted list, so unmatched items keep their input order.
     */
    override fun <T> copyItems(paths: List<T>): List<T> {
        return paths.sortedWith(RecentImageTimeComparator(recentImages))
    }
}
