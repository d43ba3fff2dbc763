/*
 * Binds LoadingFakeMediaModel placeholders into cells sized for a three-column grid. The cell size
 * is computed once when the binder is built and applied as the container height when each holder
 * is created. Each bind then makes the loading view visible; the model's own fields are never
 * read.
 */
package com.fenleza.business.creation.album.impl.adapter

import android.view.View
import android.widget.FrameLayout
import com.fenleza.business.creation.album.impl.R
import com.fenleza.business.creation.album.impl.model.LoadingFakeMediaModel
import com.fenleza.business.creation.album.impl.views.AlbumLoadingView
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils

class LoadingItemAdapter :
    LayoutViewBinder<LoadingFakeMediaModel>() {

    /**
     * Screen width minus 3dp, divided into three with integer division. For example, with a 1080px
     * screen and 3dp = 9px, (1080 - 9) / 3 = 357px. The result is fixed for the binder's lifetime.
     */
    private val itemWidth: Int =
        (ScreenUtils.getScreenWidth(DisplayUtils.appContext) - DimensionUtils.dpToPx(
            3
        )) / 3

    override fun onViewHolderCreated(holder: KotlinViewHolder) {
        super.onViewHolderCreated(holder)
        val container: View =
            holder.containerView?.findViewById<FrameLayout>(R.id.album_load_container)!!
        // Height is set to the computed column width, so each placeholder matches the grid's cell
        // size.
        container.setViewHeight(itemWidth)

    }

    override fun bindItem(holder: KotlinViewHolder, item: LoadingFakeMediaModel) {
        val loadingView: AlbumLoadingView? =
            holder.containerView?.findViewById(R.id.album_loading_view)
        // If the layout has no loading view, the bind does nothing.
        loadingView?.let {
            it.visible()
        }
    }

    override fun getLayoutResId2(): Int = R.layout.item_album_loading
}
