/*
 * Drives the follow tab's feed: a staggered list of followed artworks, topics, guide cards and
 * recommended users, topped by a pull-to-refresh header that steps a Lottie animation through its
 * frames as the user drags. The follow-list view model supplies the feed pages. Once its load-more
 * reports no further pages, loadMoreRequested flips and scrolling near the end pages the
 * recommended-user view model instead. Both models push into the same list through one shared
 * registry observer, and a successful feed refresh scrolls to the top and clears the recommended
 * users so the two sources start over together. Tab events, lifecycle callbacks and follow changes
 * trigger refreshes or reports, and a logged-out user gets a synthetic failure that shows a login
 * prompt.
 */
package com.fenleza.business.home.followtab.assem

import android.animation.ObjectAnimator
import android.graphics.PointF
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.community.follow_feed.kotlin.ActionType
import com.airbnb.lottie.LottieAnimationView
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.creation.tab.view.list.CreationItemAnimator
import com.fenleza.business.home.followtab.FollowListViewModel
import com.fenleza.business.home.followtab.FeedGuideLogger
import com.fenleza.business.home.followtab.alibity.IFollowListAbility
import com.fenleza.business.home.followtab.cell.FeedGuideItem
import com.fenleza.business.home.followtab.cell.FeedGuideItemCell
import com.fenleza.business.home.followtab.cell.FeedGuideType
import com.fenleza.business.home.home.event.HomeTabSelectEvent
import com.fenleza.business.home.inspire.assem.FeedRecUserAbility
import com.fenleza.business.home.inspire.assem.FeedRecUserAssem
import com.fenleza.business.home.inspire.assem.FeedRecUserData
import com.fenleza.business.home.inspire.view.InspireTabRefreshLoadingAnim
import com.fenleza.business.home.main.util.isTabAndSubTabSelected
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.MainTabItem
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.fenleza.fly.roma.withLandTab
import com.fenleza.fly.roma.withSecondTab
import com.fenleza.middleware.account.AccountManager
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.extensions.getAssemServiceStoreProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.findAbility
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.assem.provider.getHostFragment
import com.bytedance.flow.butterfly.util2.dpToPxInt
import com.bytedance.flow.butterfly.experiment.RelationRecommendExperiment
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.feed.CommonFeedCardListAssem
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.feed.CommonFeedCardListState
import com.bytedance.flow.butterfly.feed.base.BaseListViewModel
import com.bytedance.flow.butterfly.feed.base.PowerListRegistry
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.feed.cell.ArtworkItemCell
import com.bytedance.flow.butterfly.feed.cell.TopicItemCell
import com.bytedance.flow.butterfly.feed.view.FullSpanFrameLayout
import com.bytedance.flow.butterfly.home.event.MainTabSelectEvent
import com.bytedance.flow.butterfly.livedatabus.observeEvent
import com.bytedance.flow.butterfly.profile.ProfileActionListener
import com.bytedance.flow.butterfly.profile.RecUserConfig
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.profile.ProfileScrollListener
import com.bytedance.flow.butterfly.profile.recommendUser.RecUserListState
import com.bytedance.flow.butterfly.profile.recommendUser.RecUserListViewModel
import com.bytedance.flow.butterfly.profile.recommendUser.RecUserMobUtils
import com.bytedance.flow.butterfly.profile.recommendUser.cell.RecUserItem
import com.bytedance.flow.butterfly.profile.recommendUser.cell.RecUserItemCell
import com.bytedance.flow.butterfly.profile.recommendUser.cell.RecUserListAbility
import com.bytedance.flow.butterfly.profile.recommendUser.cell.RecUserTitleItemCell
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.service.IHomeService
import com.bytedance.flow.butterfly.service.IRecUserService
import com.bytedance.flow.butterfly.utils.HapticHelper
import com.bytedance.flow.butterfly.utils.getVisibleItemRange
import com.bytedance.flow.butterfly.utils.observeSafely
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.DealItemView
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.provider.providerScope
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.ss.android.agilelogger.ALog
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 关注页 Assem
 */
class FollowListAssem : CommonFeedCardListAssem(), IFollowListAbility, RecUserListAbility {

    /**
     * A tab selected before its list stands (the app landing on this tab) sends its selection to
     * no one, so the list loads as it is made when its tab is the one showing; otherwise the
     * tab's selection loads it.
     */
    override fun shouldRefreshOnStart(): Boolean = isFollowTabShowing()

    /**
     * Holds the CreationItemAnimator built in setupRecyclerView. The list only receives it for
     * non-refresh changes, and insertArtWork sets its delay and callbacks before inserting.
     */
    override var itemAnimator: RecyclerView.ItemAnimator? = null

    val animateItems: Boolean = false

    /**
     * Full-span header added once in setupRecyclerView and resized by updateHeaderHeight. It stays
     * null when there was no host context at setup.
     */
    private var headerView: FullSpanFrameLayout? = null
    /**
     * Created on first use by startInspireAnimation or stopInspireAnimation, then reused for the
     * refresh Lottie view.
     */
    private var inspireHelper: InspireTabRefreshLoadingAnim? = null
    /**
     * Inflated on the first createEmptyView call that takes the footer path, then returned as is
     * on later calls.
     */
    private var noMoreView: View? = null
    /**
     * Recommended-user view from IRecUserService, built once when the relation experiment is on
     * and the user follows nobody.
     */
    private var recUserView: ProfileScrollListener? = null
    /**
     * Set when the feed's load-more succeeds with no more pages; from then on, reaching the list
     * end pages recommended users instead of the feed. resetRecUserState clears it.
     */
    private var loadMoreRequested: Boolean = false
    /**
     * Set when the recommended users' refresh succeeds. While loadMoreRequested is true and this
     * is false, scroll-triggered load-more is skipped, so recommended users are not paged before
     * their first page arrives.
     */
    private var recUserRequested: Boolean = false

    /**
     * Built on first read from the view model's class name and handed to the view model lookup
     * below as its key.
     */
    val viewModelKey: String by lazy { "assem_" + FollowListViewModel::class.java.name }

    /**
     * Fragment-scoped FollowListViewModel, resolved on the first getFollowListViewModel call. It
     * serves as both the feed source and the viewModel the base list class drives.
     */
    private val followListViewModelLazy = assemViewModelInternal(
        FollowListViewModel::class,
        AssemVMScope.Fragment,
        { viewModelKey },
        { this },
        null
    )

    /**
     * Fades the refresh Lottie view from fully shown to hidden. It waits 1000 ms, then fades over
     * 600 ms with ease-out, so the finished animation stays visible for a second. It starts when
     * the header reaches RefreshFinish, and a new drag cancels it so it cannot hide a header that
     * is being pulled.
     */
    private val loadingAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            containerView.findViewById<LottieAnimationView>(R.id.lavRefresh),
            View.ALPHA, 1.0f, 0.0f
        )
            .apply {
                startDelay = 1000L
                duration = 600L
                interpolator = InterpolatorHolder.easeOut()
            }
    }

    /**
     * Default-scope view model for the recommended users that are appended below the feed and
     * paged after it runs out.
     */
    private val recUserListViewModelLazy = assemViewModelInternal(
        RecUserListViewModel::class,
        AssemVMScope.Default,
        { "assem_" + RecUserListViewModel::class.java.name },
        { this },
        null
    )

    /**
     * The Lottie view starts transparent so it only appears as a drag fades it in. The rebound
     * follows a cubic-bezier curve from (0,0) to (0.58,1). The animation json and its image folder
     * load from assets before the listener is attached.
     */
    private fun initRefreshHeader() {
        containerView.findViewById<LottieAnimationView>(R.id.lavRefresh)?.alpha = 0.0f
        refreshLayout?.setEnableHeaderAnimation(true)
        refreshLayout?.setReboundInterpolator(PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f))
        containerView.findViewById<LottieAnimationView>(R.id.lavRefresh)
            ?.setAnimation("main_inspire_tab_refresh_loading/loading.json")
        containerView.findViewById<LottieAnimationView>(R.id.lavRefresh)
            ?.imageAssetsFolder = "main_inspire_tab_refresh_loading/images"
        setupRefreshListener()
    }

    /**
     * Maps the refresh layout's header states onto animation frames, alpha, rebound durations and
     * the actual reload.
     */
    private fun setupRefreshListener() {
        refreshLayout?.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            // Platform touch slop in pixels, or 10 dp when there is no context. onHeaderMoving
            // adds it to the drag offset so the fade-in runs slightly ahead of the finger.
            private val offset = getHostContext()?.let {
                ViewConfiguration.get(it).scaledTouchSlop
            } ?: 10.dpToPxInt()

            // When the header finishes, the looping wait animation is cancelled.
            override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {
                super.onHeaderFinish(header, success)
                Log.d(logTag, "第5步: onHeaderFinish: $success")
                stopInspireAnimation()
            }

            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                extendHeight: Int
            ) {
                super.onHeaderMoving(header, isDragging, percent, offset, footerHeight, extendHeight)
                // While refreshing, the wait animation owns the Lottie frames, so header movement
                // must not set them.
                if (refreshLayout?.state == RefreshState.Refreshing) {
                    return
                }
                // This branch covers the user dragging, a cancelled pull springing back, or the
                // Loading state. Each one scrubs the animation by distance.
                if (isDragging || refreshLayout?.state == RefreshState.PullDownCanceled || refreshLayout?.state == RefreshState.Loading) {
                    // Pulling down: fade the loading animation in with the drag distance
                    inspireHelper?.cancel()
                    // Progress is (offset + slop) / extendHeight, floored at 0. For example, with
                    // extendHeight 200 px, offset 90 and slop 10, p is 0.5, which gives frame 12
                    // of 24 and alpha 0.5. Without an extend height, the layout's own percent is
                    // used.
                    val p = if (extendHeight > 0)
                        max(offset + this.offset, 0) * 1.0f / extendHeight
                    else
                        percent
                    // Clamped to 1 so pulling past the extend height holds frame 24 and full
                    // alpha.
                    val frame = min(p, 1.0f)
                    val realFrame = (24 * frame).roundToInt()
                    containerView.findViewById<LottieAnimationView>(R.id.lavRefresh)
                        ?.setFrame(realFrame)
                    // The pending fade-out is cancelled so it cannot overwrite the alpha being set
                    // by the drag.
                    loadingAnimator.cancel()
                    containerView.findViewById<LottieAnimationView>(R.id.lavRefresh)?.alpha = frame
                    Log.d(logTag, "第1步: $frame, ${refreshLayout?.state}, $realFrame")
                } else if (refreshLayout?.state == RefreshState.RefreshReleased) {
                    val frame = (percent - 1) / (2.5f - 1)
                    val realFrame = (39 - (14 * frame).roundToInt())
                    containerView.findViewById<LottieAnimationView>(R.id.lavRefresh)?.setFrame(realFrame)
                    Log.d(logTag, "第2步: $frame, ${refreshLayout?.state}, $realFrame")
                } else if (refreshLayout?.state == RefreshState.RefreshFinish) {
                    val realFrame = (115 - (25 * percent).roundToInt())
                    Log.d(logTag, "第6步: $percent, ${refreshLayout?.state}, $realFrame")
                    loadingAnimator.start()
                } else {
                    val realFrame = 0
                    containerView.findViewById<LottieAnimationView>(R.id.lavRefresh)?.setFrame(realFrame)
                    Log.d(logTag, "warn: $percent, ${refreshLayout?.state}, $realFrame")
                }
            }

            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
                super.onStateChanged(refreshLayout, oldState, newState)
                Log.d(logTag, "onStateChanged: $oldState -> $newState")
                // A haptic tick fires once as the pull crosses the release-to-refresh threshold.
                if (newState == RefreshState.ReleaseToRefresh) HapticHelper.performHapticFeedback()
                // The rebound lasts 400 ms after release and 150 ms after finish. The explicit
                // PullDownCanceled/Loading branch and the fallback both use 200 ms.
                when (newState) {
                    RefreshState.RefreshReleased -> {
                        refreshLayout?.setReboundDuration(400)
                    }
                    RefreshState.RefreshFinish -> {
                        refreshLayout?.setReboundDuration(150)
                    }
                    RefreshState.PullDownCanceled, RefreshState.Loading -> {
                        refreshLayout?.setReboundDuration(200)
                    }
                    else -> {
                        refreshLayout?.setReboundDuration(200)
                    }
                }
            }

            // Starts the wait animation and reloads the feed. Only when the layout reports the
            // refresh as manual is FeedRecUserAbility, looked up in this assem's ability scope,
            // told ("refresh", true).
            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                Log.d(logTag, "第3步: onHeaderStartAnimator")
                startInspireAnimation()
                Log.d(logTag, "第4步: onRefresh")
                getFollowListViewModel().refresh()
                if (refreshLayout?.isManualRefresh == true) {
                    AssemProviderUtils.findAbility(AssemProviderUtils.getAbilityScope(this@FollowListAssem), FeedRecUserAbility::class.java, null)
                        ?.onRecUserChanged("refresh", true)
                }
            }
        })
    }

    /**
     * 开启灵感等待动画
     */
    private fun startInspireAnimation() {
        // The helper is created on first use and bound to the same Lottie view that the header
        // listener scrubs.
        if (inspireHelper == null)
            inspireHelper = InspireTabRefreshLoadingAnim(containerView.findViewById<LottieAnimationView>(R.id.lavRefresh))
        inspireHelper?.start()
    }

    /**
     * Reacts only to the follow sub-tab becoming selected. The 200 ms post on the list delays
     * onTabSelected and runs it on the list's thread.
     */
    private fun handleSubTabSelect(event: HomeTabSelectEvent) {
        if (event.tabId == MainTabItem.TAB_FOLLOW.tabId &&
            event.tabSelected
        ) {
            powerList.postDelayed({ getFollowListViewModel().onTabSelected() }, 200L)
        }
    }

    /**
     * Selecting the home main tab counts only if the follow sub-tab is already the one showing;
     * other sub-tabs are ignored.
     */
    private fun handleMainTabSelect(event: MainTabSelectEvent) {
        if (event.tabId == MainTabItem.TAB_HOME.tabId &&
            event.tabSelected && isFollowTabShowing()
        ) {
            powerList.postDelayed({ getFollowListViewModel().onTabSelected() }, 200L)
        }
    }

    /**
     * Creates the helper if needed just to cancel it, so it is callable before any start, for
     * example from onDestroy.
     */
    private fun stopInspireAnimation() {
        if (inspireHelper == null)
            inspireHelper = InspireTabRefreshLoadingAnim(containerView.findViewById<LottieAnimationView>(R.id.lavRefresh))
        inspireHelper?.cancel()
    }

    /**
     * Reads the profile service's relation response. A missing service or response yields 0, which
     * createEmptyView treats as following nobody.
     */
    private fun getFollowingCount(): Long {
        val profileService = ServiceLocator.getService(IProfileService::class)
        return profileService?.getRelationInfoResponse()?.followingCnt ?: 0L
    }

    /**
     * Both event streams are observed with this assem as lifecycle owner and routed to the two
     * handlers.
     */
    private fun observeTabSelect() {
        observeEvent(HomeTabSelectEvent::class.java, this) { event ->
            handleSubTabSelect(event)
        }
        observeEvent(MainTabSelectEvent::class.java, this) { event ->
            handleMainTabSelect(event)
        }
    }

    /**
     * False without a host activity; otherwise true only when the home tab and its follow sub-tab
     * are both selected.
     */
    private fun isFollowTabShowing(): Boolean {
        val hostActivity = hostActivity()
        return hostActivity != null &&
                hostActivity.isTabAndSubTabSelected(
                    MainTabItem.TAB_HOME,
                    MainTabItem.TAB_FOLLOW
                )
    }

    private fun getRecUserListViewModel(): RecUserListViewModel {
        return recUserListViewModelLazy.value
    }

    /**
     * Clearing both flags makes the next list-end scroll page the feed again. The recommended list
     * is replaced with an empty one only when it holds entries, so an empty list is left
     * untouched.
     */
    private fun resetRecUserState() {
        loadMoreRequested = false
        recUserRequested = false
        val result = getRecUserListViewModel().state

        val recUsers = result.list

        if (!recUsers.isNullOrEmpty()) {
            getRecUserListViewModel().replaceList(emptyList())
        }
    }

    /**
     * Without a view lifecycle owner this returns before either subscription, so neither the
     * refresh flag nor the follow-change observer is set up.
     */
    private fun observeRecUser() {
        val owner = viewLifecycleOwner ?: return
        // Each successful recommended-user refresh sets recUserRequested, which opens scroll
        // paging for them.
        getRecUserListViewModel().subscribeState(RecUserListState::refreshState, owner, onSuccess = {
            recUserRequested = true
        })

        // Follow changes from anywhere update the matching recommended-user items and reload the
        // followed artworks.
        FollowUserHelper.addObserver(this) { status ->
            getRecUserListViewModel().updateFollowStatus(status)
            getFollowListViewModel().refresh()
            ALog.d("FollowListAssem", "RecUserItem Follow State Changed: ${status.isFollow}")
        }
    }

    /**
     * The base list class reads this to drive refresh and load-more, always using the follow-list
     * model.
     */
    override val viewModel: CommonFeedCardListViewModel<*>
        get() = getFollowListViewModel()

    /**
     * Picks between two empty views. When the relation experiment is on and following count is 0,
     * it returns the recommended-user view, built once. Otherwise it returns a footer inviting the
     * user to explore the inspire tab. Neither view is rebuilt on later calls once it has been
     * created.
     */
    override fun createEmptyView(): View? {
        if (RelationRecommendExperiment.loadConfig.enableRelationRecommend && getFollowingCount() == 0L) {
            if (recUserView == null) {
                // Vertical recommended-user list for the "follow_empty" scene, with 88 dp top and
                // 8 dp bottom padding, that shows its own empty state.
                val emptyStatusConfig = RecUserConfig(
                    sceneKey = "follow_empty",
                    isHorizontal = false,
                    topPadding = 88.dpToPxInt(),
                    bottomPadding = 8.dpToPxInt(),
                    showEmpty = true,
                    callback = object : ProfileActionListener {
                        override fun onRefresh() {}

                        // recUserView is read when the callback runs, so it sees the view assigned
                        // after this config was built. Only a count of 0 (no users) adds the footer.
                        override fun onTabSelected(status: Int) {
                            if (status == 0) {
                                // Inflated without a parent; its size comes from the MATCH_PARENT
                                // params passed to addView below.
                                val emptyView = LayoutInflater.from(getHostContext()).inflate(R.layout.layout_feed_more_footer, null)
                                // A click routes to the home tab with the inspire sub-tab and logs
                                // the click. The expose is logged when the footer is built, not
                                // when it scrolls into view.
                                emptyView?.findViewById<View>(R.id.llMainContent)?.let { content ->
                                    content.setDebouncedClickListener {
                                        (
                                            HomeSchemaModel()
                                                .withLandTab(MainTabItem.TAB_HOME)
                                                .withSecondTab(MainTabItem.TAB_INSPIRE)
                                        ).routeModel()
                                        FeedGuideLogger.reportExploreMoreClick(FeedGuideType.NO_MORE_CONTENT, content.context)
                                    }
                                    FeedGuideLogger.reportExploreMoreExpose(FeedGuideType.NO_MORE_CONTENT, content.context)
                                }
                                (recUserView as? ViewGroup)?.addView(
                                    emptyView,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                        }
                    }
                )

                // This stays null if the service is missing, in which case this call returns null
                // and the next call tries to build the view again.
                recUserView = ServiceLocator.getService(IRecUserService::class)?.getRecUserView(this, emptyStatusConfig)
            }
            return recUserView as? View
        }
        // Footer path: the footer is inflated and wired once, with the same routing and logging as
        // the one added inside the recommended-user view.
        if (noMoreView == null) {
            val footer = LayoutInflater.from(getHostContext()).inflate(R.layout.layout_feed_more_footer, null)
            noMoreView = footer
            footer?.findViewById<View>(R.id.llMainContent)?.let { content ->
                content.setDebouncedClickListener {
                    (
                        HomeSchemaModel()
                            .withLandTab(MainTabItem.TAB_HOME)
                            .withSecondTab(MainTabItem.TAB_INSPIRE)
                    ).routeModel()
                    FeedGuideLogger.reportExploreMoreClick(FeedGuideType.NO_MORE_CONTENT, content.context)
                }
                FeedGuideLogger.reportExploreMoreExpose(FeedGuideType.NO_MORE_CONTENT, content.context)
            }
        }
        return noMoreView
    }

    /**
     * Pushes the page config into the adapter, then attaches one registry observer to both view
     * models so feed items and recommended users land in the same list state. The scroll listener
     * exists only when the config has further pages.
     */
    override fun initPowerList() {
        val listConfig = listConfig
        powerList.powerAdapter.pageConfigSubject.onNext(listConfig)
        // The registry keeps the list state only through a weak reference.
        listObserver = (
            PowerListRegistry(WeakReference(powerList.state))
        )
        getFollowListViewModel().addObserver(listObserver, listTransformer)
        getRecUserListViewModel().addObserver(listObserver, listTransformer)
        if (listConfig.hasNext) {
            powerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Load-more fires once the last visible position plus the preload size reaches
                    // the last adapter index. For example, last visible 20 and preloadSize 5 give
                    // 25, which triggers with 26 items.
                    val lastPosition = recyclerView.getVisibleItemRange().second + listConfig.preloadSize
                    if (lastPosition >= (recyclerView.adapter?.itemCount ?: 0) - 1) {
                        // Once the feed has no more items, load more recommended users instead
                        val model: BaseListViewModel<*, *, *> = if (loadMoreRequested) {
                            // Returns from onScrolled until the recommended users' first refresh
                            // has succeeded.
                            if (!recUserRequested) {
                                return
                            }
                            getRecUserListViewModel()
                        } else {
                            getFollowListViewModel()
                        }
                        model.loadMore()
                    }
                }
            })
        }
    }

    override fun createCommonAbility(): IArtworkDetailService.CommonAbility {
        // The detail page's share shows in every group (its share experiment stands nowhere).
        return IArtworkDetailService.CommonAbility(
        )
    }

    /**
     * Undoes onViewCreated's two ability registrations in the same host fragment scope, after
     * stopping the wait animation.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopInspireAnimation()

        AssemProviderUtils.unregisterAbility(hostFragment()?.providerScope(), IFollowListAbility::class.java)
        AssemProviderUtils.unregisterAbility(hostFragment()?.providerScope(), RecUserListAbility::class.java)
    }

    override val loadingView: CommonLoadingView?
        get() = containerView.findViewById(R.id.loadingView)

    /**
     * Each pause reports a Leave action for the follow feed.
     */
    override fun onPause() {
        super.onPause()
        getFollowListViewModel().reportFollowFeedAction(ActionType.Leave)
    }

    /**
     * Builds a "follow_empty" config without a detail entrance that auto-refreshes, with 8 dp
     * bottom padding.
     */
    fun getEmptyStatusConfig(): RecUserConfig {
        return RecUserConfig(
            sceneKey = "follow_empty",
            isHorizontal = false,
            showDetailEntrance = false,
            showEmpty = true,
            autoRefresh = true,
            bottomPadding = 8.dpToPxInt()
        )
    }

    /**
     * Only error code 100001, the one refreshPage produces for a logged-out user, gets a view. It
     * shows a login title, a description, and a button that runs the home service's login
     * intercept. Any other code, or a missing host context, returns null.
     */
    override fun createErrorView(errorCode: Int?): View? {
        if (errorCode == 100001) {
            val context = getHostContext() ?: return null
            val errorView = DealItemView(context)
            errorView.mainTextView.text = errorView.context.getString(R.string.follow_login_title)
            errorView.subTextView.text = errorView.context.getString(R.string.follow_login_desc)
            errorView.dealButton.text = errorView.context.getString(R.string.follow_login_button)
            errorView.dealButton.setDebouncedClickListener {
                ServiceLocator.getService(IHomeService::class)?.loginIntercept(errorView.context)
            }
            return errorView
        }
        return null
    }

    /**
     * Guide items are keyed by their type string and recommended users by their user id string. A
     * missing id gives "null" through Kotlin's nullable toString. Every other item gets "", so all
     * such items share one key. onItemsShown matches ids by the same scheme.
     */
    fun getItemKey(item: CellModel?): String {
        if (item is FeedGuideItem) {
            return item.type.toString()
        }
        if (item is RecUserItem) {
            return item.relationRecInfo?.recommendUserInfo?.userId.toString()
        }
        return ""
    }

    /**
     * Routes through refreshPage so the logged-out check applies to ability-driven refreshes too.
     */
    override fun refresh() {
        refreshPage()
    }

    /**
     * Always pages the feed model, whatever loadMoreRequested says.
     */
    override fun loadMore() {
        getFollowListViewModel().loadMore()
    }

    override fun scrollToPosition2(index: Int) {
        powerList.scrollToPosition(index)
    }

    /**
     * Registers this assem as both abilities in the host fragment's scope. With the relation
     * experiment on, it mounts FeedRecUserAssem on the list, backed by follow-tab hierarchy data
     * named "key_rec_user_data". Tab observation starts last.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        AssemProviderUtils.registerAbility(hostFragment()?.providerScope(), this, IFollowListAbility::class.java)
        AssemProviderUtils.registerAbility(hostFragment()?.providerScope(), this, RecUserListAbility::class.java)

        if (RelationRecommendExperiment.loadConfig.enableRelationRecommend) {
            assemble {
                hierarchyData<FeedRecUserData>(this@FollowListAssem) {
                    setName("key_rec_user_data")
                    data = FeedRecUserData(MainTabItem.TAB_FOLLOW)
                }
                uiContentAssem(this@FollowListAssem) {
                    assemClass(FeedRecUserAssem::class)
                    this.view = powerList
                }
            }
        }
        observeTabSelect()
    }

    /**
     * The animator's delay and both callbacks are set only when it is a CreationItemAnimator. The
     * insert position then comes from the first completely visible item across the grid's spans.
     */
    override fun insertArtWork(
        artwork: Artwork,
        delay: Long,
        scrollFinishCallback: (PointF) -> Unit,
        animationFinishCallback: () -> Unit
    ) {
        (itemAnimator as? CreationItemAnimator)?.startDelay = delay
        (itemAnimator as? CreationItemAnimator)?.positionListener = scrollFinishCallback
        (itemAnimator as? CreationItemAnimator)?.addFinishedCallback = animationFinishCallback

        // One entry per span. A layout manager that is not staggered gives null, which falls back
        // to 0 below and ends up inserting at 1.
        val positions = (powerList.layoutManager as? StaggeredGridLayoutManager)
            ?.findFirstCompletelyVisibleItemPositions(null)
        val firstVisibleItem = positions?.minOrNull() ?: 0
        val lastVisibleItem = positions?.maxOrNull() ?: 0
        // The minimum of the two is the first visible position. For example, spans reporting [3,
        // 4] insert at 3.
        var insertPosition = min(firstVisibleItem, lastVisibleItem)
        // An empty list takes the artwork at index 0. A negative position, meaning no fully
        // visible item, inserts nothing and calls both callbacks at once with a zero point.
        if (powerList.state.items.isEmpty()) {
            val feedCell = ArtworkItem(artwork, 4L, true)
            getFollowListViewModel().insertItemAt(0, feedCell)
            ALog.d(logTag, "notifyItemInserted: 0")
        } else if (insertPosition < 0) {
            scrollFinishCallback(PointF(0.0f, 0.0f))
            animationFinishCallback()
        } else {
            // A position of 0 is bumped to 1, so on a non-empty list the new artwork never goes
            // first.
            if (insertPosition <= 0) {
                insertPosition = 1
            }
            val feedCell = ArtworkItem(artwork, 4L, true)
            getFollowListViewModel().insertItemAt(insertPosition, feedCell)
            ALog.d(logTag, "notifyItemInserted: $insertPosition")
        }
    }

    /**
     * No profile config is offered through this ability.
     */
    override val profileState: RecUserConfig? = null

    /**
     * Despite its name, this removes the given recommended-user item from the recommended-user
     * model.
     */
    override fun setListObserver(item: RecUserItem) {
        getRecUserListViewModel().removeItem(item)
        ALog.d("FollowListAssem", "deleteRecUserItem")
    }

    override fun follow(followUserStatus: FollowUserStatus) {
        FollowUserHelper.doFollow(followUserStatus)
    }

    /**
     * Opens the given user's home page; a null id does nothing.
     */
    override fun updateCardIdBoxed(userId: Long?) {
        if (userId != null) {
            UserHomePageSchemeModel(userId.toString()).routeModel(getHostContext())
        }
    }

    fun checkArtworks(
        artworkList: List<CellModel>,
        successCallback: (List<String>) -> Unit,
        failCallback: (Throwable) -> Unit
    ) {
        // Only artworks created by other users are checked
        val artworkIds = artworkList
            .filter {
                // Keeps ArtworkItems whose creator id differs from the current user's identifier
                // parsed as Long. A null or non-numeric identifier makes every artwork pass. A
                // missing artwork id maps to "null".
                it is ArtworkItem &&
                        it.artwork?.baseInfo?.creator?.userId != AccountManager.getUserIdentifier()?.toLongOrNull()
            }
            .map { (it as? ArtworkItem)?.artwork?.baseInfo?.artworkId.toString() }
        // The server's artwork check stands nowhere: the ids pass as they are.
        successCallback(artworkIds.toList())
    }

    /**
     * Each id maps to the first list item with the matching key, using getItemKey's scheme, and
     * ids matching nothing are dropped. Guide items report an explore-more expose and recommended
     * users report a related-user expose; nothing is reported without a host context.
     */
    fun onItemsShown(idSet: Set<String>) {
        val shownItems = idSet.mapNotNull { id ->
            powerList.state.items.firstOrNull { item ->
                (item is FeedGuideItem && item.type.toString() == id) ||
                        (item is RecUserItem && item.relationRecInfo?.recommendUserInfo?.userId.toString() == id)
            }
        }
        for (item in shownItems) {
            if (item is FeedGuideItem) {
                val context = getHostContext()
                if (context != null) {
                    FeedGuideLogger.reportExploreMoreExpose(item.type, context)
                }
                continue
            }
            if (item is RecUserItem) {
                val context = getHostContext()
                if (context != null) {
                    RecUserMobUtils.reportExposeRelatedUser(context, item)
                }
            }
        }
    }

    /**
     * Only writes the layout params height of the full-span header and does nothing while there is
     * no header.
     */
    fun updateHeaderHeight(height: Int) {
        headerView?.layoutParams?.height = height
    }

    /**
     * Only flags the view model; whether and when it reloads is decided there.
     */
    fun requestRefresh() {
        getFollowListViewModel().setNeedRefresh(true)
    }

    /**
     * On each resume, the follow-list model registers its share observer.
     */
    override fun onResume() {
        super.onResume()
        getFollowListViewModel().registerShareObserver()
    }

    fun getFollowListViewModel(): FollowListViewModel {
        return followListViewModelLazy.value
    }

    override val listName: String = "FollowList"

    /**
     * The non-null assertion throws if the layout lacks this id.
     */
    override val powerListView: PowerList get() = containerView.findViewById<PowerList>(R.id.inspire_container_rv)!!

    override val refreshLayout: SmartRefreshLayout? get() = containerView.findViewById(R.id.refreshLayout)

    /**
     * Registers the five cell classes the two view models' items can render as.
     */
    override fun registerCellTypes() {
        val list = powerListView
        list.registerCell(ArtworkItemCell::class.java)
        list.registerCell(TopicItemCell::class.java)
        list.registerCell(FeedGuideItemCell::class.java)
        list.registerCell(RecUserItemCell::class.java)
        list.registerCell(RecUserTitleItemCell::class.java)
    }

    /**
     * The base setup runs first so that refreshLayout and powerList exist. Then come the header,
     * the insert animator, the animator switching, the full-span header and the recommended-user
     * observation.
     */
    override fun setupRecyclerView() {
        super.setupRecyclerView()
        initRefreshHeader()

        itemAnimator = CreationItemAnimator(
            containerView.findViewById<LottieAnimationView>(
                R.id.lavLoadMoreError
            )
        )

        powerList.state.liveData.let { liveData ->
            liveData.observeSafely(this) { change ->
                Log.d(logTag, "list observe: ${change.isRefresh}, ${change.items.size}")
                // Refresh changes swap the whole list with no item animation, while incremental
                // changes such as insertArtWork use the creation animator.
                if (change.isRefresh) {
                    powerList.itemAnimator = null
                } else {
                    powerList.itemAnimator = itemAnimator
                }
            }
        }

        // Null without a host context, in which case no header is added and updateHeaderHeight has
        // no effect.
        headerView = getHostContext()?.let { FullSpanFrameLayout(it) }
        headerView?.let { powerListView.addHeader(it) }

        observeRecUser()
    }

    override fun observeRefreshState() {
        super.observeRefreshState()
        val owner = viewLifecycleOwner ?: return
        // After a successful refresh with items, the list scrolls to the top 200 ms later and the
        // recommended-user state resets. An empty refresh leaves the recommended users and both
        // flags as they were.
        getFollowListViewModel().subscribeState(CommonFeedCardListState::refreshState, owner, onSuccess = {
            val feeds = getFollowListViewModel().state.items
            if (!feeds.isNullOrEmpty()) {
                powerList.postDelayed({ powerList.scrollToPosition(0) }, 200L)
                resetRecUserState()
            }
        })
    }

    override fun observeLoadMoreState() {
        super.observeLoadMoreState()
        val model = getFollowListViewModel()
        val owner = viewLifecycleOwner ?: return
        model.subscribeState(CommonFeedCardListState::loadMoreState, owner, {}, {}, onSuccess = {
            if (!it.hasMore()) {
                loadMoreRequested = true
                val recUserModel = getRecUserListViewModel()
                recUserModel.setShowHeader(true)
                recUserModel.refresh()
            }
        })
    }

    override fun refreshPage() {
        // When the user is not logged in, no request is made. The refresh state is set to a
        // failure carrying "100001" and the list is emptied, so the login prompt from
        // createErrorView can be shown.
        if (!AccountManager.isLogin()) {
            val model = getFollowListViewModel()
            val listState = getFollowListViewModel().state.listState
            model.setListState(
                listState.copy(
                    refreshState = Fail(Exception("100001")),
                    list = emptyList()
                )
            )
            return
        }
        // A logged-in user gets the base refresh, followed by a digital avatar fetch from
        // AISelfShowModel.
        super.refreshPage()
        AISelfShowModel.fetchDigitalAvatar()
    }

    companion object
}
