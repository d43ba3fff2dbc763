/*
 * Base for a topic's artwork feed list, built on the shared feed card list. It loads on start with
 * pull-to-refresh turned off, and turns load-more errors into either the error's own status
 * handling or a generic toast. Newly published artworks are inserted near the first fully visible
 * row, either plainly or through a publish transition that drives a custom item animator. The
 * list's item animator is shared state: animated inserts install one, block events clear it, and
 * updateAnimator switches it on or off. Delete and remove events are ignored, while block events
 * drop that creator's artworks.
 */
package com.fenleza.business.home.topic.detail.assem

import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.tab.animation.CreationTransitionWithPublishScene
import com.fenleza.business.home.creation.tab.view.list.CreationItemAnimator
import com.fenleza.business.home.topic.detail.TopicDetailHierarchyData
import com.fenleza.business.home.topic.detail.error.TopicDetailException
import com.fenleza.business.home.topic.detail.fragment.TopicListAbility
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.feed.CommonFeedCardListAssem
import com.bytedance.flow.butterfly.feed.CommonFeedCardListState
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.livedatabus.f.BlockUserEvent
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.tux.toast.ToastBuilder2
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min

abstract class AbsTopicDetailListAssem : CommonFeedCardListAssem(), TopicListAbility {


    /**
     * Read lazily from the assem under a fixed key and nullable, so createCommonInfo sends a null
     * artwork count when it is missing.
     */
    protected val topicHierarchy: TopicDetailHierarchyData? by DeferredValue(
        true,
        lazyFromAssemNoProvider(TopicDetailHierarchyData::class.java, "topic_hierarchy_data_key")
    )

    /** The tab's list: the container the tab's page mounts this assem on. */
    override val powerListView: PowerList
        get() = containerView as PowerList

    override fun shouldRefreshOnStart(): Boolean {
        return true
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // Pull-to-refresh is off, so content only arrives through the refresh on start and
        // load-more.
        refreshLayout?.setEnableRefresh(false)
        // Without a lifecycle owner this returns early, and load-more errors are never shown.
        viewModel.subscribeState(CommonFeedCardListState::loadMoreState, viewLifecycleOwner ?: return, {
            showError(it)
        })
    }

    private fun createItemAnimator(): CreationItemAnimator {
        return CreationItemAnimator(null)
    }

    /**
     * Switches to the main thread because it touches views; the scene animates the source element,
     * then calls back to insert the item with a delay and position reporting.
     */
    override suspend fun addItemWithTransitionAnim(artwork: Artwork, element: SourceAnimElement, animate: Boolean) {
        withContext(Dispatchers.Main) {
            // Skip artworks that are already in the list
            if (containsArtwork(artwork)) return@withContext
            CreationTransitionWithPublishScene(AssemProviderUtils.findActivity(this@AbsTopicDetailListAssem), element, false).perform(
                animate,
                artwork
            ) { item, duration, scrollFinishCallback, animationFinishCallback ->
                addItemWithAnim(item, duration, scrollFinishCallback) { animationFinishCallback() }
            }
        }
    }

    override suspend fun addItem(artwork: Artwork) {
        if (containsArtwork(artwork)) return
        val manager = powerListView.layoutManager
        // Takes the smaller of the first and last span's first completely visible positions, e.g.
        // [4, 3] gives 3; a missing or non-staggered manager, or an empty result, gives 0.
        val position =
            (manager as? StaggeredGridLayoutManager)?.findFirstCompletelyVisibleItemPositions(null)
                ?.run {
                    min(
                        this.firstOrNull() ?: 0, this.lastOrNull() ?: 0
                    )
                } ?: 0

        // A span with no completely visible item reports -1, so the insert is skipped.
        if (position < 0) return
        // When the first visible position is the top, insert after the first item
        val p = if (position <= 0) {
            1
        } else {
            position
        }
        viewModel.insertItemAt(p, ArtworkItem(artwork, 0L, true))
        ALog.d(logTag, "notifyItemInserted: $p")
    }

    /**
     * Matches on artwork id only; a null list counts as not found.
     */
    private fun containsArtwork(artwork: Artwork): Boolean {
        val index = viewModel.state.list?.indexOfFirst {
            it is ArtworkItem && it.artwork?.baseInfo?.artworkId == artwork.baseInfo.artworkId
        }
        return index != null && index >= 0
    }

    override fun observeFollowEvents() {
        BlockUserEvent::class.java.observe2(this) {
            // Reacts whether the user blocked or was blocked; the animator is cleared first so
            // removed cards vanish without animation.
            if (it.isBlock == true || it.isBlocked == true) {
                powerList.itemAnimator = null
                viewModel.removeArtworksByCreator(it.userId)
            }
        }
    }

    /**
     * Anything other than a TopicDetailException carrying status info falls back to a generic
     * toast; with no activity nothing is shown.
     */
    private fun showError(e: Throwable) {
        val exception = e as? TopicDetailException
        val statusInfo = exception?.statusInfo
        val context = AssemProviderUtils.findActivity(this) ?: return
        if (statusInfo != null) {
            statusInfo.handleStatusInfo()
        } else {
            ToastBuilder2(context).setText(context.getString(R.string.home_unknown_error)).show()
        }

    }

    override var itemAnimator: RecyclerView.ItemAnimator? = null

    /**
     * Enabling installs a fresh animator and disabling clears it; in both cases the artwork with
     * this id is then removed.
     */
    override fun updateAnimator(id: Long?, enableAnimator: Boolean) {
        powerList.itemAnimator = if (enableAnimator) createItemAnimator() else null
        viewModel.removeArtworkById(id)
    }

    private fun addItemWithAnim(
        artwork: Artwork,
        duration: Long,
        positionCallback: (PointF) -> Unit,
        finishCallback: () -> Unit,
    ) {
        // The animator is set up before the insert so that this insert runs with the delay and
        // reports positions and completion to the scene.
        val animator = createItemAnimator()
        animator.startDelay = duration
        animator.positionListener = positionCallback
        animator.addFinishedCallback = finishCallback
        powerList.itemAnimator = animator

        val manager = powerListView.layoutManager
        val position =
            (manager as? StaggeredGridLayoutManager)?.findFirstCompletelyVisibleItemPositions(null)
                ?.run {
                    min(
                        this.firstOrNull() ?: 0, this.lastOrNull() ?: 0
                    )
                } ?: 0

        // At the top, insert after the first item unless the list is empty
        val p = if (position <= 0) {
            if (powerList.state.size != 0) 1 else 0
        } else {
            position
        }
        viewModel.insertItemAt(p, ArtworkItem(artwork, 0L, true))
        ALog.d(logTag, "notifyItemInserted: $p")
    }

    override fun observeDeleteEvents() {
        // do nothings
    }

    override fun observeRemoveEvents() {
        // do nothings
    }

    /**
     * Inflated with the fragment's root view as parent for layout params only and not attached; if
     * there is no such view the parent is null.
     */
    override fun createEmptyView(): View =
        LayoutInflater.from(containerView.context).inflate(R.layout.home_layout_topic_empty, AssemProviderUtils.findFragment(this)?.view as? ViewGroup, false)

    override fun createCommonInfo(): IArtworkDetailService.CommonInfo {
        // The tab is chosen by type: a TopicDetailNewListAbility reports "latest", and any other
        // subclass reports "popular".
        return IArtworkDetailService.CommonInfo(
            topicTab = when (this) {
                is TopicDetailNewListAbility -> "latest"
                else -> "popular"
            },
            topicArtworkCount = topicHierarchy?.topic?.totalArtworkCnt
        )
    }
}
