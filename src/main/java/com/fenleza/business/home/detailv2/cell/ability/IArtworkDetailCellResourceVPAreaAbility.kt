/*
 * Ability component contract for a paged resource area. Callers bind it with a lifecycle owner and
 * an optional selection listener. They register page-selected, page-change and zoom callbacks, and
 * push a video item, scale, position, page count and input enablement. They read back the current
 * index, item count, current resource and views, each of which may be null.
 */
package com.fenleza.business.home.detailv2.cell.ability

import android.view.View
import androidx.lifecycle.LifecycleOwner
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem
import com.bytedance.assem.provider.AbilityComponent

interface IArtworkDetailCellResourceVPAreaAbility : AbilityComponent {


    fun getCaptionHeight()

    fun setVideoItem(s: ArtworkDetailVideoItem)


    fun setOnPageSelected(onPageSelected: (position: Int) -> Unit)



    /**
     * The selection listener may be null.
     */
    fun bind(lifiecycleOwner: LifecycleOwner, listener: ItemSelectionListener?)
    fun setPageChangeListener(listener: PageChangeListener)

    /**
     * Nested callback type accepted by `setPageChangeListener`.
     */
    interface PageChangeListener {
        fun onPageScrolled(index: Long, positionOffset: Int)
    }

    fun setZoomCallback(callback: ZoomCallback)

    fun setBottomVisible(visible: Boolean)

    fun setScale(scale: Float)

    fun setPosition(clampDelta: Int)

    fun isPlaying(): Boolean

    fun setUserInputEnabled(enable: Boolean)

    fun setPageCount(itemCount: Int)

    val currentIndex: Int

    val itemCount: Int

    fun getCurrentResource(): ArtworkResource?

    fun getVideoView(): View?

    fun getImageView(): View?

    fun getOverlayView(): View?

    fun getLastIndex(): Int
}
