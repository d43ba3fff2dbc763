/*
 * Measures how long each artwork page of a detail screen stays visible and reports that time
 * together with shared tracking parameters. The companion keeps one helper per fragment, and the
 * constructor wires list, pager, adapter and lifecycle listeners in its init block. When a list
 * page is selected, the helper stops and reports the previous cell's timer, starts a timer for the
 * new cell, refills the fragment's stay parameters and reports an exposure. Outer pager moves,
 * pause, resume and destroy pause, stop or restart the same timer. The shared slideType labels the
 * next report and goes back to "slide" after each report.
 */
package com.fenleza.business.home.detailv2.mob

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.home.detailv2.list.ArtworkDetailListItem
import com.fenleza.business.home.detailv2.list.view.ArtworkDetailListView
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.lifecycle.doOnDestroy
import com.bytedance.flow.butterfly.mob.ExposureDurationHelper
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.ies.powerlist.PowerAdapterDataObserver
import com.bytedance.tiktok.sdk.powerviewpager.PowerViewPager

/**
 * Every argument is nullable, and every binding uses safe calls, so a missing fragment, pager or
 * list view skips that listener instead of failing.
 */
class ArtworkDetailMobHelper(
    private val fragment: Fragment?,
    private val pageData: ArtworkDetailListItem?,
    private val enterArtworkBlockId: Long?,
    private val enterArtwork: Artwork?,
    private val viewPager: PowerViewPager?,
    private val listView: ArtworkDetailListView?
) {

    companion object {
        // One helper per fragment; the entry is removed when the fragment is destroyed.
        private val instances = mutableMapOf<LifecycleOwner, ArtworkDetailMobHelper>()

        /**
         * Returns null for a null fragment or when getOrCreate has not yet stored a helper for it.
         */
        @Synchronized
        fun getInstance(fragment: Fragment?): ArtworkDetailMobHelper? = fragment?.let { instances[it] }

        @Synchronized
        fun getOrCreate(
            fragment: Fragment?,
            pageData: ArtworkDetailListItem?,
            enterArtworkBlockId: Long?,
            enterArtwork: Artwork?,
            viewPager: PowerViewPager?,
            listView: ArtworkDetailListView?
        ) = fragment?.let {
            // Only the first call for a fragment builds a helper, and later calls return that
            // helper even when they pass different arguments.
            instances.getOrPut(it) {
                ArtworkDetailMobHelper(it, pageData, enterArtworkBlockId, enterArtwork, viewPager, listView)
            }.apply {
                it.doOnDestroy { owner -> instances.remove(owner) }
            }
        }
    }

    /**
     * Label sent with the next duration report; changeSlideType overrides it and reportCell resets
     * it.
     */
    private var slideType = "slide"

    /**
     * Cell whose exposure timer is running; it stays null until the list first selects an
     * ArtworkItem page.
     */
    private var currentCell: ArtworkItem? = null

    init {
        bindAdapterObserver()
        bindPageChange()
        bindListCallback()
        observeLifecycle()
    }

    /**
     * The timer key is derived from artworkId, so a null cell gives a null key, which is passed on
     * unchanged.
     */
    private fun buildPageKey(cell: ArtworkItem?) = cell?.let { "artwork_detail_${it.artworkId}" }

    private fun reportCell(cell: ArtworkItem?, duration: Long) {
        ArtworkDetailReporter.reportSlideTemplateWindow(fragment?.context, slideType, cell, duration)
        // The reset makes an override such as "slide_profile" apply to one report only.
        slideType = "slide"
    }

    private fun fillCommon(isOriginEnter: Boolean) {
        // On origin entry the cell is rebuilt from the entry artwork, and a missing block id
        // becomes 0.
        val cell = if (isOriginEnter) ArtworkItem(enterArtwork, enterArtworkBlockId ?: 0L) else currentCell
        Log.d("ArtworkDetailMobHelper", "mobFillCommon: ${cell?.artworkId}")
        (fragment as? PageTrackDelegate)?.getStayTimeParams()?.stayParams?.apply {
            putAll(MobJsonBuilder.run { artworkToJson(cell?.blockId, cell?.artwork).toHashMap() })
            put("recommend_from", pageData?.commonInfo?.recommendFrom)
            put("tab", pageData?.commonInfo?.topicTab ?: pageData?.commonInfo?.searchTab)
            put("topic_artwork_cnt", pageData?.commonInfo?.topicArtworkCount)

            val searchId = pageData?.commonInfo?.searchId
            // Search fields are added only for a non-empty searchId; otherwise the position is set
            // to -1 to mark a non-search entry.
            if (!searchId.isNullOrEmpty()) {
                put("search_id", searchId)
                put("search_query", pageData?.commonInfo?.searchQuery)
                put("search_artwork_position", listView?.currentPosition ?: 0)
                put("search_log_id", pageData?.commonInfo?.searchLogId)
            } else {
                put("search_artwork_position", -1)
            }

            val trigger = if (isOriginEnter) {
                // With origin entry and matching artwork ids, the page's enterType is used. Any
                // later list selection calls fillCommon(false) and gets "user_slide".
                when (cell?.artwork?.artworkId == enterArtwork?.artworkId) {
                    true -> pageData?.commonInfo?.enterType
                    else -> "user_slide"
                }
            } else {
                "user_slide"
            }
            put("trigger", trigger)
            put("share_id", pageData?.commonInfo?.shareId ?: 0L)
            put("share_uid", pageData?.commonInfo?.shareUid ?: 0L)
            put("entry_artwork_id", pageData?.modeId ?: 0L)
        }
    }

    private fun bindAdapterObserver() {
        // Fills the parameters once at construction, so they exist before any list page is
        // selected.
        fillCommon(true)

        listView?.addDataObserver(object : PowerAdapterDataObserver() {
            private var firstRun = true

            // On the first data change, refill the common params if the shared artwork is in the list.
            override fun onItemsChanged() {
                super.onItemsChanged()
                // Only the first data change is handled; every later change returns here.
                if (!firstRun) return
                firstRun = false
                val sharedArtworkId = pageData?.sharedMode?.sharedCurArtworkId
                // Yields -1 when the shared artwork is absent or the item list is null, and in
                // that case the refill is skipped.
                val pageIndex = listView?.state?.items?.indexOfFirst {
                    it is ArtworkItem && it.artwork?.baseInfo?.artworkId == sharedArtworkId
                } ?: -1
                if (pageIndex >= 0) {
                    fillCommon(true)
                }
            }
        })
    }

    private fun bindPageChange() {
        viewPager?.addOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.d(
                    "ArtworkDetailMobHelper",
                    "VP onPageSelected: ${currentCell?.artworkId}, ${position == 0}"
                )
                // Moving the outer pager to any page other than 0 stops the current cell's timer
                // and reports it as "slide_profile". Returning to page 0 restarts the timer under
                // the same key.
                if (position != 0) {
                    ExposureDurationHelper.stop(buildPageKey(currentCell)) { _, duration ->
                        changeSlideType("slide_profile")
                        reportCell(currentCell, duration)
                    }
                } else {
                    ExposureDurationHelper.recordStart(buildPageKey(currentCell))
                }
            }
        })
    }

    private fun bindListCallback() {
        listView?.addPageScrollListener(object : ArtworkDetailListView.PageScrollListener {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val oldCell = currentCell
                val curCell = listView?.state?.items?.getOrNull(position) as? ArtworkItem
                // Reselecting the same artwork id, including null to null, is ignored, so its
                // timer is not stopped and restarted.
                if (oldCell?.artworkId == curCell?.artworkId) return
                Log.d(
                    "ArtworkDetailMobHelper",
                    "List onPageSelected: ${oldCell?.artworkId} -> ${curCell?.artworkId}"
                )

                if (currentCell != null) {
                    // The old cell is stopped before currentCell is reassigned, so the stop uses
                    // the previous cell's key.
                    ExposureDurationHelper.stop(buildPageKey(currentCell)) { _, duration ->
                        reportCell(currentCell, duration)
                    }
                }

                currentCell = curCell
                ExposureDurationHelper.recordStart(buildPageKey(curCell))

                fillCommon(false)

                // The exposure report goes to the newly selected cell, after the parameters have
                // been refilled for it.
                ArtworkDetailReporter.reportExposeTemplateWindow(fragment?.context, curCell)
            }
        })
    }

    private fun observeLifecycle() {
        fragment?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                Log.d("ArtworkDetailMobHelper", "onPause: ${currentCell?.artworkId}")
                // Pausing keeps the timer's key, so onResume can continue timing the same cell.
                ExposureDurationHelper.pause(buildPageKey(currentCell))
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                Log.d("ArtworkDetailMobHelper", "onResume: ${currentCell?.artworkId}")
                ExposureDurationHelper.resume(buildPageKey(currentCell))
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                Log.d("ArtworkDetailMobHelper", "onDestroy: ${currentCell?.artworkId}")
                // The "system_back" label is used only when no other type is pending, so a label
                // set by changeSlideType is kept for this last report.
                if (slideType == "slide") {
                    changeSlideType("system_back")
                }
                ExposureDurationHelper.stop(buildPageKey(currentCell)) { _, duration ->
                    reportCell(currentCell, duration)
                }
            }
        })
    }
    
    /**
     * Public, so other code can set the label for the next report; reportCell uses it once and
     * then resets it to "slide".
     */
    fun changeSlideType(type: String) {
        slideType = type
        Log.d("ArtworkDetailMobHelper", "changeSlideType: $slideType")
    }
}
