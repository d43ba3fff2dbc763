/*
 * Runs the inspire tab's artwork feed: a staggered list with pull-to-refresh, a Lottie indicator
 * that follows the refresh states, removal of artworks that are reported, disliked or paged past
 * in the detail page, and animated insertion of a new artwork. setupRecyclerView sets up the
 * loading animation, which in turn installs the refresh listener. That listener drives Lottie
 * frames and alpha from header movement and starts or cancels InspireTabRefreshLoadingAnim around
 * the refresh. currentArtworkId is shared by openArtworkDetail, the event observers and
 * observeCurrentItemChange. viewCache backs every findCachedView call and is cleared in
 * onDestroyView.
 */
package com.fenleza.business.home.inspire.assem

import android.animation.ObjectAnimator
import android.graphics.PointF
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterfly.api.common.artwork.kotlin.Artwork
import com.airbnb.lottie.LottieAnimationView
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.creation.tab.view.list.CreationItemAnimator
import com.fenleza.business.home.inspire.view.InspireTabRefreshLoadingAnim
import com.fenleza.business.home.inspire.viewmodel.InspireListViewModel
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.subListSafe
import com.bytedance.flow.butterfly.feed.CommonFeedCardListAssem
import com.bytedance.flow.butterfly.feed.CommonFeedCardListState
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.feed.view.FullSpanFrameLayout
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.livedatabus.artwork.ArtworkDetailItemChangedEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.DislikeArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.ReportArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.observeAutoClear
import com.bytedance.flow.butterfly.livedatabus.observeEvent
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.util2.dpToPxInt
import com.bytedance.flow.butterfly.utils.HapticHelper
import com.bytedance.flow.butterfly.utils.observeSafely
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.provider.findProvider
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.ss.android.agilelogger.ALog
import kotlin.math.roundToInt

/**
 * Business：首页（灵感 Tab）
 */
class InspireListAssem : CommonFeedCardListAssem(), InspireListAbility {
    override val listName: String = "InspireList"

    /**
     * False until the first onResume, where it flips to true and triggers refreshPage; no code
     * here sets it back, so it also opens the refresh-on-start path.
     */
    private var loaded = false

    // 外部新增信息流item动画
    override var itemAnimator: RecyclerView.ItemAnimator? = null

    //头部分割线
    private var headerView: FullSpanFrameLayout? = null

    /**
     * Wrapper around the refresh Lottie view, created on first use by showInspireAnim or
     * unregisterAbility and dropped in onDestroyView, so a recreated view gets a new wrapper.
     */
    private var inspireView: InspireTabRefreshLoadingAnim? = null

    /**
     * The artwork last recorded as showing in the detail page. openArtworkDetail sets it, detail
     * item-change events advance it, and a report of that same artwork clears it.
     */
    private var currentArtworkId: Long? = null

    /**
     * Looked up on every access; the !! throws if the container has no view with this id.
     */
    override val powerListView: PowerList get() =
        containerView.findViewById<PowerList>(HomeResources.ViewIds.inspire_container_rv)!!

    override fun getSharedKey(): String = "inspire_list"

    override val viewModel: CommonFeedCardListViewModel<*> get() = listViewModel

    /**
     * Fragment-scoped with a fixed key built from the class name, so the same fragment keeps one
     * instance behind this property.
     */
    internal val listViewModel: InspireListViewModel by assemViewModel(
        scope = AssemVMScope.Fragment,
        keyFactory = { "assem_" + InspireListViewModel::class.java.name }
    )

    /**
     * Returns false before the first onResume, so an early start does not refresh a list that
     * onResume is about to load.
     */
    override fun shouldRefreshOnStart(): Boolean {
        return loaded
    }

    /**
     * The base setup runs first, then the refresh animation, the insert animator and the header.
     */
    override fun setupRecyclerView() {
        super.setupRecyclerView()

        //Lottie动画
        setupLoadingAnimation()

        // 外部新增feed流动画
        itemAnimator =
            CreationItemAnimator(findCachedView(HomeResources.ViewIds.creation_insert_lottie) as LottieAnimationView)
        // A refresh update clears the animator, so the replaced items are not run through
        // CreationItemAnimator. Any other update, such as insertItemAt from openArtworkDetail,
        // uses it with whatever delay and callbacks were set last.
        powerList.state.liveData.observeSafely(this) {
            Log.d(logTag, "list observe: ${it.isRefresh}, ${it.items.size}")
            if (it.isRefresh) {
                powerList.setItemAnimator(null)
            } else {
                powerList.setItemAnimator(itemAnimator)
            }
        }
        // With no context there is no header; onTabIndexChanged later sets its height.
        headerView = context?.let { FullSpanFrameLayout(it) }
        headerView?.let { powerListView.addHeader(it) }
    }

    /**
     * Lazily built fade of the refresh Lottie view from opaque to clear: it waits 1000 ms, then
     * runs 600 ms with ease-out. It is started in the RefreshFinish branch of onHeaderMoving and
     * cancelled while the user drags.
     */
    private val fadeAnimator: ObjectAnimator by lazy {
        val animator = ObjectAnimator.ofFloat(
            findCachedView(HomeResources.ViewIds.inspire_refresh_lottie) as LottieAnimationView?,
            View.ALPHA,
            1f,
            0f
        )
        animator.startDelay = 1000L
        animator.duration = 600L
        animator.interpolator = InterpolatorHolder.easeOut()
        animator
    }

    /**
     * 刷新动画
     */
    private fun setupLoadingAnimation() {

        // 根据你的动画效果，使用合适的设置
        findCachedView(HomeResources.ViewIds.inspire_refresh_lottie)?.apply {
            // The indicator starts invisible; onHeaderMoving raises its alpha with the pull.
            alpha = 0F
        }
        // Reading fadeAnimator here builds it if needed and points its target at the cached Lottie
        // view.
        fadeAnimator.target = findCachedView(HomeResources.ViewIds.inspire_refresh_lottie)

        refreshLayout?.setEnableOverScrollDrag(true)
        // The rebound uses a cubic Bézier with control points (0, 0) and (0.58, 1); onStateChanged
        // picks its duration per state.
        refreshLayout?.setReboundInterpolator(PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f))

        // 加载Lottie动画
        (findCachedView(HomeResources.ViewIds.inspire_refresh_lottie) as LottieAnimationView?)?.setAnimation("main_inspire_tab_refresh_loading/loading.json")
        (findCachedView(HomeResources.ViewIds.inspire_refresh_lottie) as LottieAnimationView?)?.setImageAssetsFolder("main_inspire_tab_refresh_loading/images")


        // 设置下拉刷新监听器
        setupRefreshListener()

    }

    /**
     * Despite its name, this only cancels the refresh loading animation, creating the wrapper
     * first if none exists. The ability registration is removed separately in onDestroyView.
     */
    private fun unregisterAbility() {
        if (inspireView == null) {
            inspireView = InspireTabRefreshLoadingAnim(
                findCachedView(HomeResources.ViewIds.inspire_refresh_lottie) as LottieAnimationView
            )
        }
        inspireView?.cancel()
    }

    // 设置下拉刷新监听器
    private fun setupRefreshListener() {
        refreshLayout?.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            // Uses the system touch slop when a context exists and 10 dp otherwise. onHeaderMoving
            // adds it to the pull offset, so the indicator shows slightly ahead of the finger.
            private val touchSlop: Int =
                context?.run { ViewConfiguration.get(this).scaledTouchSlop } ?: 10.dpToPxInt()

            // Starts the looping loading animation before asking the view model for fresh data.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                Log.d(logTag, "第3步: onHeaderStartAnimator")
                showInspireAnim()
                Log.d(logTag, "第4步: onRefresh")
                listViewModel.refresh()
            }

            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
                super.onStateChanged(refreshLayout, oldState, newState)
                Log.d(logTag, "onStateChanged: $oldState -> $newState")
                // 当状态变为 ReleaseToRefresh 时，触发微震动
                if (newState == RefreshState.ReleaseToRefresh) {
                    // Fires once per entry into ReleaseToRefresh, not on every movement.
                    HapticHelper.performHapticFeedback()
                }
                when {
                    // Rebound durations are 400 ms after release, 150 ms after the refresh
                    // finishes and 200 ms in every other state. The PullDownCanceled/Loading
                    // branch gives the same value as the else branch.
                    newState == RefreshState.RefreshReleased -> refreshLayout?.setReboundDuration(400)
                    newState == RefreshState.RefreshFinish -> refreshLayout?.setReboundDuration(150)
                    newState == RefreshState.PullDownCanceled || newState == RefreshState.Loading -> refreshLayout?.setReboundDuration(
                        200
                    )

                    else -> refreshLayout?.setReboundDuration(200)
                }
            }

            // Stops the loading animation when the header finishes, whatever the success flag
            // says; the fade-out starts later from onHeaderMoving.
            override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {
                super.onHeaderFinish(header, success)
                Log.d(logTag, "第5步: onHeaderFinish: $success")
                unregisterAbility()
            }

            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                extendHeight: Int
            ) {
                super.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    extendHeight
                )
                // During Refreshing, InspireTabRefreshLoadingAnim owns the frames, so header
                // movement is ignored.
                if (refreshLayout?.state == RefreshState.Refreshing) {
                    return
                }
                // Movement without a finger comes from the release rebound or the finish collapse.
                // A canceled pull or Loading falls through to the drag branch below instead.
                if (!isDragging &&
                    refreshLayout?.state != RefreshState.PullDownCanceled &&
                    refreshLayout?.state != RefreshState.Loading
                ) {
                    var releasedFrame = 0
                    if (refreshLayout?.state == RefreshState.RefreshReleased) {
                        // Percent goes above 1 when the header is pulled past its height. For
                        // example, percent 2.5 gives releasedPercent 1 and frame 39 − 14 = 25, and
                        // percent 1 gives frame 39, so the frames climb toward 39 as the header
                        // settles back.
                        val releasedPercent = (percent - 1f) / 1.5f
                        releasedFrame = 39 - (14 * releasedPercent).roundToInt()
                        (this@InspireListAssem.findCachedView(HomeResources.ViewIds.inspire_refresh_lottie) as LottieAnimationView?)
                            ?.setFrame(releasedFrame)
                        Log.d(logTag, "第2步: $releasedPercent, ${refreshLayout?.state}, $releasedFrame")
                    } else if (refreshLayout?.state == RefreshState.RefreshFinish) {
                        Log.d(
                            logTag,
                            "第6步: $percent, ${refreshLayout?.state}, ${115 - (25 * percent).roundToInt()}"
                        )
                        // Every finish movement calls start, and the 1000 ms delay lets the
                        // collapse play before the indicator fades.
                        fadeAnimator.start()
                    } else {
                        (this@InspireListAssem.findCachedView(HomeResources.ViewIds.inspire_refresh_lottie) as LottieAnimationView?)
                            ?.setFrame(0)
                        Log.d(logTag, "warn: $percent, ${refreshLayout?.state}, $releasedFrame")
                    }
                    return
                }
                inspireView?.cancelThirdAnimator()
                // The pull fraction is offset plus touch slop over extendHeight, clamped to 0..1,
                // or the library's percent when extendHeight is 0. For example, offset 90, slop 10
                // and extendHeight 200 give 0.5, so frame 12 and alpha 0.5; a negative sum gives
                // 0.
                val showedPercent = Math.min(
                    if (extendHeight > 0) Math.max(offset + touchSlop, 0) * 1.0f / extendHeight else percent,
                    1f
                )
                val frame = (24 * showedPercent).roundToInt()
                (this@InspireListAssem.findCachedView(HomeResources.ViewIds.inspire_refresh_lottie) as LottieAnimationView?)
                    ?.setFrame(frame)
                // Cancels any pending or running fade from the last refresh, so it cannot hide the
                // indicator while the user pulls again.
                fadeAnimator.cancel()
                (this@InspireListAssem.findCachedView(HomeResources.ViewIds.inspire_refresh_lottie) as LottieAnimationView?)
                    ?.alpha = showedPercent
                Log.d(logTag, "第1步: $showedPercent, ${refreshLayout?.state}, $frame")
            }
        })
    }

    /**
     * Creates the wrapper lazily in the same way as unregisterAbility, so whichever runs first
     * builds it.
     */
    private fun showInspireAnim() {
        if (inspireView == null) {
            inspireView = InspireTabRefreshLoadingAnim(
                findCachedView(HomeResources.ViewIds.inspire_refresh_lottie) as LottieAnimationView
            )
        }
        inspireView?.start()
    }

    override fun observeEvents() {
        super.observeEvents()
        // Both a report and a dislike drop the artwork from the list; only a report also touches
        // currentArtworkId.
        observeEvent(ReportArtworkEvent::class.java, this) { event ->
            listViewModel.removeArtworkById(event.artworkId)
            // The detail drops the reported artwork too and moves on by itself: no paging on.
            if (event.artworkId == currentArtworkId) currentArtworkId = null
        }

        observeEvent(DislikeArtworkEvent::class.java, this) { event ->
            listViewModel.removeArtworkById(event.artworkId)
        }
    }

    override fun observeCurrentItemChange() {
        observeAutoClear(ArtworkDetailItemChangedEvent::class.java, this) {
            // Handles only events from a detail page opened by this feed (matching instanceKey)
            // that are not for the standalone mode's first artwork.
            if (it?.feedAssemId == instanceKey && it?.isFirstArtworkForStandaloneMode == false) {
                (it.curItem as? ArtworkItem)?.let {
                    val artworkId = it.artwork?.baseInfo?.artworkId
                    Log.d(
                        logTag,
                        "currentItemChanged: $currentArtworkId -> $artworkId"
                    )
                    // An artwork is removed from the list only when the detail page moves to a
                    // different item than the one last recorded.
                    // Not off a reported one (cleared above), which the detail left by itself.
                    if (currentArtworkId == null) currentArtworkId = artworkId
                    // For example, after opening A, moving to B records B and removes A from the
                    // list. If the new item has no id, the recorded artwork is still removed and
                    // the record becomes null.
                    if (currentArtworkId != artworkId) {
                        val previousArtworkId = currentArtworkId
                        currentArtworkId = artworkId
                        listViewModel.removeArtworkById(previousArtworkId)
                    }
                }
            }
        }
    }

    /**
     * Resolved from the container on every access, so it is null when the layout lacks this id.
     */
    override val refreshLayout: SmartRefreshLayout? get() {
        return containerView.findViewById(HomeResources.ViewIds.inspire_refresh_layout)
    }

    override val loadingView get() =
        containerView.findViewById<CommonLoadingView>(HomeResources.ViewIds.inspire_loading_view)

    override fun onTabIndexChanged(height: Int) {
        headerView?.setViewHeight(height)
    }

    /**
     * Sets up the insert animator's delay and callbacks, then inserts the artwork near the top of
     * the visible area.
     */
    override fun openArtworkDetail(
        artwork: Artwork,
        finishedAnimationDelay: Long,
        scrollFinishCallback: (position: PointF?) -> Unit,
        animationFinishCallback: () -> Unit
    ) {
        // 插入动画延迟
        (itemAnimator as? CreationItemAnimator)?.startDelay = finishedAnimationDelay
        // 滚动结束监听
        (itemAnimator as? CreationItemAnimator)?.positionListener = scrollFinishCallback
        // 插入动画结束监听
        (itemAnimator as? CreationItemAnimator)?.addFinishedCallback = animationFinishCallback
        val layoutManager = powerList.layoutManager as? StaggeredGridLayoutManager
        // Gives one position per span; a span with no fully visible item reports
        // RecyclerView.NO_POSITION (−1).
        val visibleItemPositions = layoutManager?.findFirstCompletelyVisibleItemPositions(null)
        val firstVisibleItemPosition: Int = visibleItemPositions?.firstOrNull() ?: 0
        val lastVisibleItemPosition: Int = visibleItemPositions?.lastOrNull() ?: 0
        // Takes the smaller span position. For example, [4, 3] gives 3, and any −1 sends control
        // to the else branch.
        val position = Math.min(firstVisibleItemPosition, lastVisibleItemPosition)
        if (position >= 0) {
            // Position 0 is moved to 1, so the new card never goes in at index 0.
            val insertPosition = position.takeIf { it > 0 } ?: 1
            listViewModel.insertItemAt(insertPosition, ArtworkItem(artwork, 0L, true))
            ALog.d(logTag, "notifyItemInserted: $insertPosition")
        } else {
            // With nothing to insert, both callbacks run at once with origin (0, 0), so callers
            // are not left waiting on an animation that never runs.
            scrollFinishCallback.invoke(PointF(0F, 0F))
            animationFinishCallback.invoke()
        }
    }

    override fun openArtworkDetail(artworkItem: ArtworkItem, view: View?, cornerRadius: Float?) {
        // Recorded before the context check, so it is set even when the detail page does not open.
        currentArtworkId = artworkItem.artwork?.baseInfo?.artworkId
        //开启独立模式灵感详情页，传入以下参数
        val router = ServiceLocator.getService(IArtworkDetailService::class)
        // The detail gets the tapped artwork, up to three neighbours from filterNewArtworks and
        // the view model's cached ids. The exit transition returns to the tapped view's screen
        // location and corner radius.
        router?.open(
            context = context ?: return,
            mode = IArtworkDetailService.OpenMode.Standalone(
                vmKey = getSharedKey(),
                firstArtworkId = artworkItem.artwork?.baseInfo?.artworkId
            ).apply {
                storedArtwork = artworkItem.artwork
                artworkList = filterNewArtworks(artworkItem.artwork)
                artworkIds = listViewModel.cachedIds
            },
            commonInfo = IArtworkDetailService.CommonInfo(
                feedPageAssemId = instanceKey,
                blockId = artworkItem.blockId,
                recommendFrom = "community",
                fromPage = (hostActivity() as? PageTrackDelegate)?.getParentDelegate()?.getPageName(),
                exitTransitionEnable = true,
                exitEndLocation = IArtworkDetailService.locateOnScreen(view),
                exitEndCornerRadius = cornerRadius
            ),
            commonAbility = IArtworkDetailService.CommonAbility(supportDislike = true),
            sharedElementView = view
        )
    }

    /**
     * Keeps artwork items with an id other than the tapped one, then takes positions 2 until 5 of
     * that filtered list. For example, [A, B, C, D, E, F, G] with B tapped becomes [A, C, D, E, F,
     * G], and the result is [D, E, F].
     */
    private fun filterNewArtworks(artwork: Artwork?): List<Artwork>? {
        // The filter's excluded ids (artworkIdFilter) stand nowhere and nothing fills such a list.
        val excludedIds = emptySet<String>()
        // The cast throws if the state is not a CommonFeedCardListState; null items give a null
        // result.
        return (listViewModel.state as CommonFeedCardListState).items?.filter {
            val artworkItemId = (it as? ArtworkItem)?.artwork?.baseInfo?.artworkId
            artworkItemId != null && artworkItemId != artwork?.baseInfo?.artworkId && !excludedIds.contains(
                artworkItemId.toString()
            )
        }?.subListSafe(2, 5)
            ?.mapNotNull { (it as? ArtworkItem)?.artwork }
    }

    override fun onResume() {
        super.onResume()
        // The first page loads when the tab first shows (its pager resumes only the page in sight);
        // after that, a list made again refreshes as it is made (shouldRefreshOnStart).
        if (!loaded) {
            loaded = true
            refreshPage()
        }
        // Runs on every resume, not only the first one.
        listViewModel.registerShareObserver()
    }

    override fun refreshPage() {
        super.refreshPage()
        // Every page refresh, including the first one from onResume, also fetches the digital
        // avatar.
        AISelfShowModel.fetchDigitalAvatar()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Registers this assem as InspireListAbility with the host fragment's provider;
        // onDestroyView removes it.
        AssemProviderUtils.registerAbility(hostFragment()?.findProvider(), this, InspireListAbility::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the loading animation and drops its wrapper, then clears the cache, so views
        // from the destroyed layout are not returned for the next one.
        unregisterAbility()
        inspireView = null
        viewCache.clear()
        AssemProviderUtils.unregisterAbility(hostFragment()?.findProvider(), InspireListAbility::class.java)
    }

    /**
     * 缓存单个视图，避免重复查找
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun findCachedView(viewId: Int): View? {
        // A missing view returns null straight out of getOrPut without caching anything, so a
        // later call looks it up again.
        return viewCache.getOrPut(viewId) {
            containerView?.findViewById(viewId) ?: return null
        }
    }
}
