/*
 * Auto-advances an artwork's resource pager: image pages move on after 1.5 seconds, and video
 * pages move on after the matching playback-complete callback. Each selection cancels the previous
 * job before scheduling a new one. A visible page from another artwork or a user drag also
 * cancels, and a drag marks the per-activity ItemState selected, which blocks later scheduling.
 * The same ItemState stores the current page for scrollToArtwork.
 */
package com.fenleza.business.home.detailv2.cell.utils

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellResourceVPAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.ItemSelectionListener
import com.fenleza.business.home.detailv2.cell.assem.ArtworkDetailCellResourceVPAreaAssem
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailResourceItem
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem
import com.fenleza.business.home.detailv2.list.model.ArtworkStates
import com.bytedance.assem.arch.reused.getProxyItem
import com.bytedance.assem.arch.reused.getProxyPosition
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.appinfo.AppDebugState
import com.bytedance.flow.butterfly.extensions.resumeSafely
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.utils.getResourceCount2
import com.bytedance.flow.butterfly.utils.isMultiImageWork
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.ss.android.agilelogger.ALog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine

class ArtworkDetailAutoPlayHelper(private val assem: ArtworkDetailCellResourceVPAreaAssem) :
    ItemSelectionListener {
    private var autoScrollJob: Job? = null
    private var resumeJob: Job? = null
    /**
     * One signal serves every video wait, so a newer awaitAutoScroll overwrites the id and
     * continuation of an older one.
     */
    private val stateHolder by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ResumeSignal()
    }

    fun bindListeners() {
        assem.setPageChangeListener(object : IArtworkDetailCellResourceVPAreaAbility.PageChangeListener {
            // A mismatch with this cell's artworkId cancels pending jobs without marking anything
            // selected.
            override fun onPageScrolled(artworkId: Long, position: Int) {
                if (AppDebugState.isDebuggable()) {
                    ALog.d(LOG_TAG, "onArtworkContentPagerVisible: artworkId=${artworkId}, item_pos=${itemPosition}, feed_pos=${position}")
                }
                // 可见的作品不是当前cell的作品时停止自动滚动
                if (feedCell.artworkId != artworkId) stopAutoScroll()
            }
        })

        assem.pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // A drag both cancels and marks the artwork selected, so later selections stop
            // scheduling auto-play.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                Log.d(LOG_TAG, "onPageScrollStateChanged: ${state}")
                // 用户开始拖动时取消自动滚动
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) resetAutoScroll()
            }
        })
    }

    /**
     * A null item only cancels; either way the position is stored for scrollToArtwork.
     */
    override fun onItemSelected(position: Int, item: ArtworkDetailResourceItem?) {
        if (item != null) scheduleAutoScrollIfAvailable(item)
        else stopAutoScroll()

        // 更新ItemState.position
        updatePresenterPosition(position)
    }

    private fun updatePresenterPosition(position: Int) =
        setPresenterPosition(feedCell.artworkId, position)

    private fun setPresenterPosition(artworkId: Long, position: Int) {
        findPresenterById(artworkId)?.position = position
    }

    private fun scheduleAutoScrollIfAvailable(item: ArtworkDetailResourceItem) {
        // Schedules only when the artwork has more than one resource and is not marked selected; a
        // null artwork counts as zero resources.
        stopAutoScroll()
        // 只有多个资源时才需要自动播放
        if ((feedCell.artwork?.getResourceCount2() ?: 0) <= 1) return
        // 已标记为选中就不再自动播放
        if (findPresenter(feedCell.artwork)?.selected == true) return

        when (item.resourceType) {
            ArtworkDetailResourceItem.ResourceType.Image -> {
                // 该资源是图片则在1.5秒后自动滚动到下一张
                autoScrollJob = viewModel().safeLaunch {
                    // A cancel during this wait ends the job before any scroll.
                    delay(1500)
                    ensureActive()
                    scrollToNextPage()
                }
            }

            ArtworkDetailResourceItem.ResourceType.Video -> {
                // 该资源是视频则在视频播放结束的回调中自动滚动
                resumeJob = viewModel().safeLaunch {
                    // Suspends until resumeIfMatch gets this same resource id; otherwise it waits
                    // until cancelled.
                    stateHolder.awaitAutoScroll(item.resourceId)
                    ensureActive()
                    scrollToNextPage()
                }
            }

            else -> {}
        }
    }

    /**
     * Runs only while the lifecycle is resumed; completions for any other resource id are ignored.
     */
    fun onVideoResourcePlayCompleted(videoItem: ArtworkDetailVideoItem) {
        viewModel().launchWhenResumed {
            stateHolder.resumeIfMatch(videoItem.resourceId)
        }
    }

    /**
     * Multi-image works return to the stored position, or 0 when there is no state; other works
     * always go to 0, without animation.
     */
    fun scrollToArtwork() {
        val presenter = findPresenter(feedCell.artwork)
        val pos = presenter?.position ?: 0
        assem.pager?.setCurrentItem(if (feedCell.artwork?.isMultiImageWork() == true) pos else 0, false)
    }

    /**
     * For non-multi-image works findPresenter yields null, so this returns true.
     */
    fun canAutoScroll(): Boolean {
        val presenter = findPresenter(feedCell.artwork)
        if (presenter?.selected == true) return false
        return true
    }

    fun resetAutoScroll() {
        stopAutoScroll()
        markArtworkSelected(feedCell.artworkId)
    }

    /**
     * Writes through findPresenterById for any artwork type, while reads go through findPresenter,
     * which sees only multi-image works.
     */
    private fun markArtworkSelected(artworkId: Long) {

        findPresenterById(artworkId)?.apply {
            selected = true
        }
    }

    /**
     * Wraps around: with 3 pages, item 2 gives next 3 > 2 and jumps to 0, while item 0 moves to 1;
     * with fewer than 2 pages it does nothing.
     */
    private fun scrollToNextPage() {
        val pager = assem.pager ?: return
        val count = pageCount
        if (count <= 1) return
        pager.apply {
            val next = currentItem + 1
            if (next <= count - 1) setCurrentItem(next, false)
            else setCurrentItem(0, false)
        }
    }

    private fun stopAutoScroll() {
        Log.d(LOG_TAG, "stopAutoScroll: $itemPosition")

        autoScrollJob?.cancelJob()
        autoScrollJob = null

        resumeJob?.cancelJob()
        resumeJob = null
    }

    private val pageCount get() = assem.pager?.viewItemOperator?.cells?.size ?: 0
    private val itemPosition get() = assem.getProxyPosition()
    private val feedCell get() = assem.getProxyItem<ArtworkItem>()
    /**
     * This is a property reference, so viewModel() reads the assem's lifecycleScope at each call.
     */
    private val viewModel get() = assem::lifecycleScope
    class ResumeSignal {
        private var continuation: Continuation<Long>? = null
        private var artworkId: Long = 0

        /**
         * The id is stored before suspending so resumeIfMatch can compare it; the resumed value is
         * discarded.
         */
        suspend fun awaitAutoScroll(artworkId: Long) {
            this.artworkId = artworkId
            suspendCancellableCoroutine<Long> { cont ->
                continuation = cont
            }
        }

        fun reset() {
            artworkId = 0
            continuation = null
        }

        /**
         * reset clears the pending wait, so a repeated completion for the same id does nothing.
         */
        fun resumeIfMatch(artworkId: Long) {
            if (this.artworkId == artworkId) {
                continuation?.resumeSafely(artworkId)
                reset()
            }
        }
    }

    /**
     * Returns null for null, non-multi-image or id-less artworks, so callers treat them as
     * unselected with no saved position.
     */
    private fun findPresenter(artwork: Artwork?): ArtworkStates.ItemState? =
        if (artwork?.isMultiImageWork() == true) {
            artwork.artworkId?.let {
                findPresenterById(it)
            }
        } else null

    private fun findPresenterById(artworkId: Long): ArtworkStates.ItemState? =
        AssemProviderUtils.getActivity(assem)
            ?.let { ArtworkStates.forActivity(it).getItemState(artworkId) }

    companion object {
        private const val LOG_TAG = "ArtworkDetailAutoPlayHelper"
    }
}
