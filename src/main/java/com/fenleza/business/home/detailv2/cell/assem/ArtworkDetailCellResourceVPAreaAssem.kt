/*
 * Runs the paged resource area of an artwork detail cell. It holds a PowerViewPager of image and
 * video item cells, a slice indicator, and the reporting of which resources were viewed and
 * exposed. onViewCreated wires the pager, the indicator and the outer list's listeners; after that
 * the view model's resourcesList feeds the pager adapter, and page changes go through
 * setPositionInternal to the auto-play helper, the view model and the registered
 * ItemSelectionListeners. currentResourceId guards asynchronous player binding. viewedResourceIds
 * and lastExposedIndex deduplicate browse counts and exposures, and both are reset when the outer
 * list selects this cell's position.
 */
package com.fenleza.business.home.detailv2.cell.assem

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenleza.business.home.R
import com.fenleza.business.home.detailv2.cell.ArtworkDetailImageItemCell
import com.fenleza.business.home.detailv2.cell.ArtworkDetailVideoItemCell
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellCaptionAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellResourceVPAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.ItemSelectionListener
import com.fenleza.business.home.detailv2.cell.ability.ZoomCallback
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailCellState
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailCellViewModel
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailResourceItem
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem
import com.fenleza.business.home.detailv2.cell.utils.ArtworkCellLayoutUtils
import com.fenleza.business.home.detailv2.cell.utils.ArtworkDetailAutoPlayHelper
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailAISelfShowView
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailMultiSliceSlideIndicator
import com.fenleza.business.home.detailv2.list.ArtworkDetailListItem
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailListAbility
import com.fenleza.business.home.detailv2.list.view.ArtworkDetailListView
import com.fenleza.business.home.detailv2.mob.ArtworkDetailReporter
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.extensions.getDefaultViewModelProviderFactoryProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataStoreProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getHierarchyServiceStoreProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.arch.extensions.getVMStoreProducer
import com.bytedance.assem.arch.reused.ItemCollector
import com.bytedance.assem.arch.reused.ReusedUIAssem
import com.bytedance.assem.arch.reused.ReusedUIContentAssem
import com.bytedance.assem.arch.reused.proxyItem
import com.bytedance.assem.arch.reused.proxyPosition
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.AssemPowerCell
import com.bytedance.flow.butterfly.extensions.findActivity
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.lifecycle.doOnDestroy
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.utils.DefaultPageTransformer
import com.bytedance.flow.butterfly.utils.getResourceCount2
import com.bytedance.flow.butterfly.utils.isMultiImageWork
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.flow.butterfly.widget.recyclerView.getRecyclerView
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tiktok.sdk.powerviewpager.PowerViewPager
import com.bytedance.tiktok.sdk.powerviewpager.config.PowerViewPagerConfig
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import java.util.Collections

class ArtworkDetailCellResourceVPAreaAssem : ReusedUIContentAssem<ArtworkDetailCellResourceVPAreaAssem>(),
   ItemCollector<ArtworkItem>, IArtworkDetailCellResourceVPAreaAbility {
    /**
     * Caption height plus avatar offset, computed in bindArtwork and returned through
     * currentIndex.
     */
    private var captionAreaHeight = 0
    /**
     * Read from the "page_data" value on first access; lazy caches the result, null included, so a
     * null read is never retried.
     */
    private val listItem: ArtworkDetailListItem? by lazy {
        DeferredValue(
            false,
            lazyFromAssemNoProvider(ArtworkDetailListItem::class.java, "page_data")
        ).value
    }
    /**
     * Compared with proxyItem.artworkId to decide whether the first data insertion should jump to
     * the entry resource.
     */
    private val currentArtworkId: Long?
        get() = listItem?.modeId
    /**
     * Resolved once from the IArtworkDetailCellAbility provider; PUBLICATION mode may compute it
     * on several threads but keeps the first result, and a null result stays cached.
     */
    private val container: ViewGroup? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        AssemProviderUtils.getProvider(
            AssemProviderUtils.getAssemScope(this),
            IArtworkDetailCellAbility::class.java,
            null
        )?.container
    }
    /**
     * Looked up through container on every access rather than cached, so it is null whenever
     * container is null.
     */
    val pager: PowerViewPager?
        get() = container?.findViewById(R.id.layout_vp_artwork)
    private val sliceIndicator: ArtworkDetailMultiSliceSlideIndicator?
        get() = container?.findViewById(R.id.layout_detail_page_indicator)
    private val resourceUtils by lazy(LazyThreadSafetyMode.PUBLICATION) { ArtworkDetailAutoPlayHelper(this) }
    private val viewModel: ArtworkDetailCellViewModel by AssemVMLazy(
        ArtworkDetailCellViewModel::class,
        { "assem_" + ArtworkDetailCellViewModel::class.java.name },
        getDispatcherFactoryProducer(),
        getLifecycleOwnerProducer(),
        getVMStoreProducer(),
        getDefaultViewModelProviderFactoryProducer(),
        { it },
        getHierarchyDataStoreProducer(),
        getHierarchyServiceStoreProducer(),
        getHierarchyDataVScopeProducer()
    )
    /**
     * Additions are deduplicated, and dispatch iterates a toList copy so a listener may register
     * another during a callback.
     */
    private val pageChangeListeners = arrayListOf<IArtworkDetailCellResourceVPAreaAbility.PageChangeListener>()
    /**
     * Synchronized because entries are removed from lifecycle destroy callbacks; each entry is
     * removed when the owner it was bound with is destroyed.
     */
    private val pagerImageChangedCallbacks: MutableList<ItemSelectionListener> =
        Collections.synchronizedList(mutableListOf<ItemSelectionListener>())
    private val zoomCallbacks = arrayListOf<ZoomCallback>()
    /**
     * Last nonzero resource id handed to the playback action; bindToCurrentItem checks it after
     * suspending so a stale bind is dropped.
     */
    private var currentResourceId: Long = 0
    /**
     * Distinct resource ids browsed in this cell; its size is reported as viewed_resource_cnt, and
     * a missing resource is counted as 0L.
     */
    private val viewedResourceIds = mutableSetOf<Long>()
    /**
     * -1 means nothing has been exposed, so any index, 0 included, passes the duplicate check in
     * exposeResource.
     */
    private var lastExposedIndex = -1

    override fun onViewCreated(view: View) {
        setupPager()
        setupSliceIndicatorListener()
        registerListListener()
        resourceUtils.bindListeners()
        viewModel.setAssemScope(AssemProviderUtils.getAssemScope(this))
        // Playback requests with resource id 0 are ignored; others become the current resource and
        // are bound twice.
        viewModel.setPlaybackAction { playerHolder, resourceId ->
            if (resourceId == 0L) return@setPlaybackAction
            currentResourceId = resourceId
            bindToCurrentItem(playerHolder, resourceId)
            // The posted call retries after pending pager work has run, for when the current
            // page's view holder does not exist yet.
            pager?.post {
                bindToCurrentItem(playerHolder, resourceId)
            }
        }
    }

    /**
     * A null callback is ignored; the destroy hook is attached only when the callback is first
     * added, so repeat binds do not stack removals.
     */
    override fun bind(lifecycleOwner: LifecycleOwner, callback: ItemSelectionListener?) {
        callback ?: return
        if (!pagerImageChangedCallbacks.contains(callback)) {
            pagerImageChangedCallbacks.add(callback)
            lifecycleOwner.doOnDestroy {
                pagerImageChangedCallbacks.remove(callback)
            }
        }
    }

    override fun setPageChangeListener(observer: IArtworkDetailCellResourceVPAreaAbility.PageChangeListener) {
        if (pageChangeListeners.contains(observer).not()) {
            pageChangeListeners.add(observer)
        }
    }

    override fun setZoomCallback(operator: ZoomCallback) {
        if (zoomCallbacks.contains(operator).not()) {
            zoomCallbacks.add(operator)
        }
    }

    /**
     * Hands the top inset straight to the view model's resource check.
     */
    override fun setPosition(topInset: Int) {
        viewModel.checkArtworkResource(topInset)
    }

    /**
     * The artwork is bound before the indicator reads proxyItem's resource count, and scrolling
     * runs last.
     */
    override fun add2(item: ArtworkItem) {
        bindArtwork(item)
        updateSliceIndicator()
        resourceUtils.scrollToArtwork()
    }

    override fun setVideoItem(resourceItem: ArtworkDetailVideoItem) {
        resourceUtils.onVideoResourcePlayCompleted(resourceItem)
    }

    private fun setupPager() {
        pager?.apply {
            // Stores this assem on the pager under a tag key so code holding the pager can reach
            // it.
            setTag(R.id.tag_key_artwork_resource_vp_area_assem, this@ArtworkDetailCellResourceVPAreaAssem)
            getRecyclerView()?.overScrollMode = View.OVER_SCROLL_NEVER

            setPageTransformer(DefaultPageTransformer())
            viewItemOperator.apply {
                registerViewType(ArtworkDetailImageItemCell::class.java)
                registerViewType(ArtworkDetailVideoItemCell::class.java)
                config = PowerViewPagerConfig().apply {
                    // PowerViewPager cache size of 1 with shared view and recycle pools.
                    cacheMaxSize = 1
                    useUniqueViewPool = false
                    useUniqueRecyclePool = false
                }
                attachAssemScope(AssemProviderUtils.getAssemScope(this@ArtworkDetailCellResourceVPAreaAssem))
            }
            viewItemOperator.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Per-observer flag; it is cleared only when the insertion belongs to the current
                // artwork and that artwork is multi-image, so other cases keep checking on later
                // insertions.
                private var firstInitialize = true
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    runCatching {
                        // Jump once to the resource the page was entered with
                        if (firstInitialize) {
                            val artwork = proxyItem.artworkId
                            if (artwork == currentArtworkId && isMultiImage) {
                                firstInitialize = false
                                // Example: enterResourcePos 2 jumps to page 2 without animation,
                                // while 0 or a missing value leaves the pager on page 0.
                                val enterResourcePos = listItem?.commonAbility?.enterResourcePos ?: 0
                                if (enterResourcePos > 0) {
                                    this@apply.setCurrentItem(enterResourcePos, false)
                                }
                            }
                        }
                    }.onFailure {
                        // Failures are reported and swallowed so data insertion continues.
                        ApmErrorReporter.reportException(it)
                    }
                }
            })
            // Every new resourcesList replaces the adapter's whole data source.
            viewModel.selectSubscribe(ArtworkDetailCellState::resourcesList) { _, it ->
                viewItemOperator.adapter.setDataSource(it)
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Selection is fanned out only while this cell shows the list's current
                    // artwork; browse counting and exposure additionally need this cell's position
                    // to equal the list's current position.
                    if (isCurrentArtwork()) {
                        setPositionInternal(position)
                    }
                    AssemProviderUtils.getProvider(
                        AssemProviderUtils.getAssemScope(this@ArtworkDetailCellResourceVPAreaAssem),
                        IArtworkDetailListAbility::class.java,
                        null
                    )?.apply {
                        if (proxyPosition == currentPosition) {
                            countMobBrowse(position)
                            exposeResource(position)
                        }
                    }
                }
            })
        }
        AssemProviderUtils.getProvider(
            AssemProviderUtils.getAssemScope(this),
            IArtworkDetailListAbility::class.java,
            null
        )?.setListObserver(object : IArtworkDetailListAbility.OnItemUpdateListener {
            // Page change listeners receive the offset first and the position second; the current
            // page is then re-dispatched, but only for the current artwork.
            override fun onItemUpdated(positionBy: Int, slideOffset: Long) {
                pageChangeListeners.toList().forEach { it.onPageScrolled(slideOffset, positionBy) }
                viewModel.onListItemUpdated()
                if (!isCurrentArtwork()) {
                    return
                }
                pager?.let {
                    setPositionInternal(it.currentItem)
                }
            }
        })
    }

    private fun registerListListener() {
        AssemProviderUtils.getProvider(
            AssemProviderUtils.getAssemScope(this),
            IArtworkDetailListAbility::class.java,
            null
        )?.setAdapterListener(object : ArtworkDetailListView.PageScrollListener {
                // When the outer list lands on this cell, the browse count is re-seeded and
                // lastExposedIndex reset to -1, so the visible page is exposed again even if its
                // index matches the last one.
                override fun onPageSelected(position: Int) {
                    if (proxyPosition == position) {
                        clearMobBrowse()
                        lastExposedIndex = -1
                        exposeResource(pager?.currentItem ?: 0)
                    }
                }

            })
    }

    /**
     * False when the artwork is null.
     */
    private val isMultiImage: Boolean
        get() = proxyItem.artwork?.isMultiImageWork() ?: false

    /**
     * Multi-image works show the indicator with their resource count and attach it to the pager;
     * otherwise the count is set to 0 and the indicator is detached with null.
     */
    private fun updateSliceIndicator() {
        sliceIndicator?.let {
            it.isVisible = isMultiImage
            val viewPager = if (it.isVisible) {
                it.setSliceCount(proxyItem.artwork?.getResourceCount2() ?: 0)
                pager
            } else {
                it.setSliceCount(0)
                null
            }
            it.setupWithViewPager(viewPager)
        }
    }

    /**
     * Selecting a slice only resets auto scroll, through getCaptionHeight.
     */
    private fun setupSliceIndicatorListener() {
        sliceIndicator?.addOnSlideListener(object : ArtworkDetailMultiSliceSlideIndicator.OnSlideListener {
            override fun onSliceSelected(position: Int) {
                getCaptionHeight()
            }
        })
    }

    /**
     * Caption height is updated only when the container exists; the list's player is passed along,
     * or null without a list provider.
     */
    private fun bindArtwork(t: ArtworkItem) {
        container?.apply {
            captionAreaHeight = ArtworkCellLayoutUtils.getCaptionHeight(t.artwork) +
                    ArtworkCellLayoutUtils.getAvatarOffset(
                        context,
                        t.artwork
                    )
        }
        viewModel.bindArtwork(
            t.artwork,
            AssemProviderUtils.getProvider(
                AssemProviderUtils.getAssemScope(this),
                IArtworkDetailListAbility::class.java,
                null
            )?.player
        )
    }

    /**
     * Null when there is no pager, the current page has no view holder yet, or the holder is not
     * an AssemPowerCell.
     */
    private fun currentResourceAssem(): ReusedUIAssem<*>? {
        return pager?.let { pager ->
            val position = pager.currentItem
            val view = pager.getRecyclerView()?.findViewHolderForAdapterPosition(position)
            (view as? AssemPowerCell<*>)?.inner
        }
    }

    override fun getCaptionHeight() {
        resourceUtils.resetAutoScroll()
    }

    override fun beforeDetach() {
        super.beforeDetach()
        // The provider is cleared after the superclass detach runs.
        AssemProviderUtils.clearProvider(this)
    }

    override fun setScale(scale: Float) {
        // Zoom callbacks, like the dispatch helpers below, are iterated over a copy so callbacks
        // may register others while being notified.
        zoomCallbacks.toList().forEach {
            it.onScaleChanged(scale)
        }
    }

    private fun dispatchPosition(position: Int) {
        zoomCallbacks.toList().forEach {
            it.onPositionChanged(position)
        }
    }

    private fun dispatchInteraction(hide: Boolean) {
        zoomCallbacks.toList().forEach {
            it.onInteractionChanged(hide)
        }
    }

    override fun beforePause() {
        // Auto scroll is reset before the superclass pause runs.
        resourceUtils.resetAutoScroll()
        super.beforePause()
    }

    // captionAreaHeight, which is 0 until bindArtwork has run.
    override val currentIndex: Int
        get() = captionAreaHeight

    /**
     * Posting delays the read until after pending layout; nothing runs if the caption card is
     * missing at call time, and 0 is passed if it is gone when the post runs.
     */
    override fun setOnPageSelected(callback: (top: Int) -> Unit) {
        container?.findViewById<View>(R.id.cell_artwork_caption_card)?.apply {
            post {
                callback(container?.findViewById<View>(R.id.cell_artwork_caption_card)?.top ?: 0)
            }
        }
    }

    override fun setPageCount(count: Int) {
        // The count reaches zoom callbacks as a position change.
        dispatchPosition(count)
    }

    /**
     * False when no list provider exists or the list has no current artwork.
     */
    private fun isCurrentArtwork(): Boolean {
        return AssemProviderUtils.getProvider(
            AssemProviderUtils.getAssemScope(this),
            IArtworkDetailListAbility::class.java,
            null
        )?.run {
            currentItem?.artwork?.artworkId == proxyItem.artworkId
        } ?: false
    }

    /**
     * Index of the current pager page, 0 without a pager; getCurrentResource and getVideoView use
     * it as the adapter position.
     */
    override val itemCount: Int get() = pager?.currentItem ?: 0

    override fun setBottomVisible(isShow: Boolean) {
        dispatchInteraction(isShow)
    }

    /**
     * Only multi-image works tie indicator visibility to the enable flag.
     */
    override fun setUserInputEnabled(enable: Boolean) {
        if (isMultiImage) {
            sliceIndicator?.isVisible = enable
        }
    }

    private fun setPositionInternal(position: Int) {
        pager?.viewItemOperator?.adapter?.let { adapter ->
            val item = (if (position in 0..adapter.itemCount - 1) {
                adapter.getItem(position)
            } else {
                null
            }) as? ArtworkDetailResourceItem
            item ?: return

            // Order of notification: auto-play helper, view model, then a copy of the selection
            // listeners.
            resourceUtils.onItemSelected(position, item)
            viewModel.onItemSelected(position, item)
            pagerImageChangedCallbacks.toList().forEach {
                it.onItemSelected(position, item)
            }
        }
    }

    /**
     * Null when there is no pager, the index is out of range, or the item is not a resource item.
     */
    override fun getCurrentResource() = (pager?.viewItemOperator?.dataList?.getOrNull(itemCount)
            as? ArtworkDetailResourceItem)?.resource

    override fun getVideoView(): View? {
        // Returns the current page's item view whichever cell type it is; getImageView and
        // getOverlayView search inside it, so a null here makes them null.
        return pager?.getRecyclerView()?.findViewHolderForAdapterPosition(itemCount)?.itemView
    }

    override fun getImageView(): View? {
        return getVideoView()?.findViewById<RoundedFrameLayout>(R.id.layout_pager_artwork_item_image)
    }

    override fun getOverlayView(): View? {
        return getImageView()?.findViewById<ArtworkDetailAISelfShowView>(R.id.cell_artwork_ai_self_show)
    }

    /**
     * Delegates to the caption area ability, or 0 when that provider is absent.
     */
    override fun getLastIndex(): Int = AssemProviderUtils.getProvider(
        AssemProviderUtils.getAssemScope(this),
        IArtworkDetailCellCaptionAreaAbility::class.java,
        null
    )?.getCaptionHeight() ?: 0

    override fun isPlaying(): Boolean {
        // Reports whether the auto-play helper currently allows auto scroll.
        return resourceUtils.canAutoScroll()
    }

    /**
     * 曝光计数 [viewedResourceIds]
     */
    private fun countMobBrowse(selectedPosition: Int) {
        // Example: visiting pages 0, 1, 0 leaves two ids in the set and writes the count 2;
        // revisits do not write.
        val resource = proxyItem.artwork?.resourceList?.getOrNull(selectedPosition)
        if (viewedResourceIds.add(resource?.resourceId ?: 0L)) {
            (hostContext()?.findActivity() as? PageTrackDelegate)?.getParentDelegate()?.getReportParams()?.extraParams?.put("viewed_resource_cnt", viewedResourceIds.size)
            Log.d(
                "ArtworkDetailCellResourceVPAreaAssem",
                "countingMobBrowse: $proxyPosition, ${viewedResourceIds.size}"
            )
        }
    }

    /**
     * 结束，清空曝光计数 [viewedResourceIds]
     */
    private fun clearMobBrowse() {
        // Re-seeds the set with the current page so the count restarts at 1, not 0.
        viewedResourceIds.clear()
        val artwork = proxyItem.artwork
        var cur = artwork?.resourceList?.getOrNull(pager?.currentItem ?: 0)
        val index = cur?.resourceId ?: 0L
        viewedResourceIds.add(index)
        (hostContext()?.findActivity() as? PageTrackDelegate)?.getParentDelegate()?.getReportParams()?.extraParams?.put("viewed_resource_cnt", viewedResourceIds.size)
        Log.d(
            "ArtworkDetailCellResourceVPAreaAssem",
            "clearMobBrowse: $proxyPosition, ${viewedResourceIds.size}"
        )
    }

    /**
     * 自动滚动或手动滚动 发生资源曝光 [lastExposedIndex]
     */
    private fun exposeResource(r: Int) {
        // Consecutive selections of the same index are reported once; lastExposedIndex is updated
        // before reporting.
        if (lastExposedIndex == r) {
            return
        }
        Log.d(
            "ArtworkDetailCellResourceVPAreaAssem",
            "mobExposeArtworkResource: $proxyPosition, $r"
        )
        lastExposedIndex = r
        reportMobExpose(r)
        ArtworkDetailReporter.reportExposeArtworkResource(hostContext())
    }

    /**
     * Writes into the activity's own report params rather than its parent's, and stops quietly
     * when the artwork or the resource at r is missing.
     */
    private fun reportMobExpose(r: Int) {
        val artwork = proxyItem.artwork ?: return
        val resource = artwork.resourceList?.getOrNull(r) ?: return
        (hostContext().findActivity() as? PageTrackDelegate)?.getReportParams()?.apply {
            extraParams.putAll(MobJsonBuilder.run { resourceToJson(artwork, resource).toHashMap() })
        }
    }

    private fun bindToCurrentItem(playerHolder: SimPlayerController, resourceId: Long) {
        // The content view is awaited inside lifecycleScope; only video item assems are bound, and
        // the resource id is rechecked afterwards so a newer selection wins.
        lifecycleScope.safeLaunch {
            val assem = currentResourceAssem() as? ArtworkDetailResourceVideoItemAssem
            assem?.apply {
                awaitContentView()
                // The selected resource may have changed while waiting
                if (resourceId == this@ArtworkDetailCellResourceVPAreaAssem.currentResourceId) {
                    bind(playerHolder)
                }
            }
        }
    }

    companion object
}
