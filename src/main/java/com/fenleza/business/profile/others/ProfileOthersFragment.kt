/*
 * Shows another user's profile page: a collapsing header with a banner, a tab strip bound to a
 * pager of per-tab pages, and a full-page loading or exception view. The user id comes from the
 * arguments or from setUid and flows into the view model. The view model's user-info data decides
 * which status view is shown and whether the "liked" tab shows a lock icon, while its fetch-status
 * data drives the loading overlay. initViews wires listeners and the pager adapter before the
 * assems and bindViewModel, since the first results read tabs and the adapter. Tab callbacks, drag
 * checks, app bar expansion and refresh all resolve the selected tab's page through the shared
 * adapter field.
 */
package com.fenleza.business.profile.others

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterfly.api.common.user.kotlin.UserSettingInfo
import com.fenleza.business.profile.R
import com.fenleza.business.profile.my.fragment.ProfileFragmentStatesAdapter
import com.fenleza.business.profile.my.header.ProfileMyHeaderAssem
import com.fenleza.business.profile.others.header.ProfileOthersHeaderAssem
import com.fenleza.business.profile.others.model.ProfileOthersViewModel
import com.fenleza.business.profile.others.more.ProfileOthersMoreAssem
import com.fenleza.business.profile.others.share.ProfileOthersShareAssem
import com.fenleza.business.profile.utils.FlowStatusResolver
import com.fenleza.business.profile.utils.OthersHomePageStatus
import com.fenleza.business.profile.utils.UserProfileTracker
import com.fenleza.business.profile.views.ProfileCommonExceptionView
import com.fenleza.business.profile.views.ProfileLoadingView
import com.fenleza.venus.ShadowRoundRectDrawable
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.flow.butterfly.base.BaseLayoutLazyFragment
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.artwork.ArtworkDetailItemChangedEvent
import com.bytedance.flow.butterfly.livedatabus.f.LoadMoreFailEvent
import com.bytedance.flow.butterfly.livedatabus.observeAutoClear
import com.bytedance.flow.butterfly.profile.ProfileFragmentApi
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.provider.provider
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.resolveColor
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setPaddings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.ss.android.agilelogger.ALog
import kotlin.math.abs

/**
 * Serves both IProfileOthersAbility, registered with the provider in initViews, and
 * ProfileFragmentApi, whose setUid, getUid, refresh and showStatus are overridden here.
 */
class ProfileOthersFragment : BaseLayoutLazyFragment(), IProfileOthersAbility, ProfileFragmentApi {
    override fun getPageName(): String = "user_center_guest"
    /**
     * Stays 0 until onCreate reads the argument, and 0 is also the result when the argument is
     * missing; setUid compares against it to skip repeated ids.
     */
    private var userId: Long = 0L
    /**
     * Null until setupViewPagerAndTabs; every setUid with a new id replaces it, because the
     * adapter takes the user id when it is built.
     */
    private var adapter: ProfileFragmentStatesAdapter? = null
    /**
     * Null until bindViewModel, so a setUid arriving earlier only stores userId, which
     * bindViewModel then hands to the view model.
     */
    private var viewModel: ProfileOthersViewModel? = null

    companion object {
        /**
         * Stores the id under "user_id", the same key onCreate reads back.
         */
        fun newInstance(uid: Long): ProfileOthersFragment {
            val profileOthersFragment = ProfileOthersFragment()
            val bundle = Bundle()
            bundle.putLong("user_id", uid)
            profileOthersFragment.arguments = bundle
            return profileOthersFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile_others
    }

    override fun shouldInflateAsync(): Boolean {
        return false
    }

    override fun shouldDeferInflate(): Boolean {
        return false
    }

    /**
     * The super call runs even for an unchanged id. For a new id, for example 5 then 7, the view
     * model gets 7 and refetches, and a fresh adapter for 7 replaces the pages built for 5.
     */
    override fun setUid(uid: Long) {
        super<ProfileFragmentApi>.setUid(uid)
        if (userId == uid) {
            return
        }
        userId = uid
        viewModel?.userId = userId
        viewModel?.fetchUserInfo()
        adapter = ProfileFragmentStatesAdapter(this, userId)
        social_others_profile_view_pager?.adapter = adapter
    }

    override fun getUid() = userId

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(6899)
        super.onCreate(savedInstanceState)
        // Falls back to 0 when there are no arguments or no "user_id" entry.
        userId = arguments?.getLong("user_id", 0L) ?: 0L
        UserProfileTracker.instance.resetParams()
        MethodCollector.o(6899)
    }

    override fun initViews() {
        // Registers this fragment as the IProfileOthersAbility implementation on its provider, so
        // code resolving that ability through the provider reaches it.
        IProfileOthersAbility::class.attachProviderWithAbility(this.provider(), this)
        setupRefreshLayout()
        setupEventObservers()
        setupClickListeners()
        setupViewPagerAndTabs()
        setupLoadingView()
        // Mounts three UI assems into layout containers: the header into the collapsing toolbar,
        // and the share and more actions into their icon slots.
        assemble {
            uiContentAssem(this@ProfileOthersFragment) {
                assemClass(ProfileOthersHeaderAssem::class)
                containerId(R.id.social_others_collapsing_toolbar_layout)
            }
            uiContentAssem(this@ProfileOthersFragment) {
                assemClass(ProfileOthersShareAssem::class)
                containerId(R.id.share_icon)
            }
            uiContentAssem(this@ProfileOthersFragment) {
                assemClass(ProfileOthersMoreAssem::class)
                containerId(R.id.action_more)
            }
        }
        // Runs last so the adapter and tab views already exist when the first user-info result
        // iterates the tabs.
        bindViewModel()
    }

    private fun setupLoadingView() {
        // Unlike the toolbar back icon, which calls onBackPressed, this finishes the whole
        // activity.
        profile_loading_view?.setBackIconClick {
            activity?.finish()
        }
    }

    private fun setupViewPagerAndTabs() {
        // Removes the indicator strip's corner, stroke, shadow, top margin and top padding, and
        // fixes its height at 44dp.
        shape_tab_indicator?.apply {
            modifyAttribute(cornerRadius = 0, strokeWidth = 0)
            setShadowParams(
                ShadowRoundRectDrawable.ShadowParams(
                    outerRadii = FloatArray(0),
                    dx = 0,
                    dy = 0,
                    shadowRadius = 0
                )
            )
            setMargins(top = 0)
            setPaddings(top = 0)
            setViewHeight(DimensionUtils.dpToPx(44))
        }
        social_others_profile_view_pager?.let { pager ->
            pager.offscreenPageLimit = 2
            adapter = ProfileFragmentStatesAdapter(this, userId)
            pager.adapter = adapter
        }
        social_others_tab_layout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                ALog.d("SocialOthersProfileFragment", "onTabSelected: ${tab?.position}")
                updateTabStyle(tab, true)
                // Reports the tab click only while resumed, so the selection made during setup
                // before resume is not counted as a click.
                if (isResumed) {
                    val tabSpec = adapter?.getTab(tab?.position)
                    UserProfileTracker.instance.trackClickUserCenterTab(tabSpec?.tabStatisticName ?: "", context)
                }
                // Runs on every selection, so the stay-time parameters always name the current
                // tab.
                putTabParam()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                ALog.d("SocialOthersProfileFragment", "onTabUnselected: ${tab?.position}")
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                ALog.d("SocialOthersProfileFragment", "onTabReselected: ${tab?.position}")
                updateTabStyle(tab, true)
            }
        })
        // autoRefresh and smoothScroll are both true. The callback gives each tab a custom view
        // with its name; that view also holds the indicator and lock icon used by updateTabStyle
        // and updateLikedTabVisibility. A position without a spec gets no custom view.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.social_others_tab_layout)!!,
            requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.social_others_profile_view_pager)!!,
            true, true
        ) { tab, position ->
            val tabSpec = adapter?.getTab(position) ?: return@TabLayoutMediator
            val tabView = LayoutInflater.from(context).inflate(R.layout.item_profile_others_tab, social_others_tab_layout, false)
            tabView.findViewById<BFTextView>(R.id.tab_text)?.text = tabSpec.tabName
            tab.customView = tabView
        }.attach()
        // If tab 0 is already selected, this fires onTabReselected, otherwise onTabSelected;
        // either way the first tab gets its selected style.
        social_others_tab_layout?.getTabAt(0)?.let {
            social_others_tab_layout?.selectTab(it)
        }
    }

    private fun setupClickListeners() {
        social_others_profile_back_icon?.setDebouncedClickListener {
            activity?.onBackPressed()
        }
        // The shadow tab asks expandAppBar to respect the page's active state, while the shadow
        // back button forces expansion.
        social_others_profile_shadow_tab?.setDebouncedClickListener {
            expandAppBar(true)
        }
        social_others_profile_tab_shadow_container?.findViewById<TuxTextView>(R.id.social_others_profile_shadow_back)?.setDebouncedClickListener {
            expandAppBar(false)
        }
        // verticalOffset is 0 when fully expanded and grows negative while collapsing, so the
        // banner moves up by exactly the distance the app bar has scrolled.
        container_app_bar_layout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                updateToolbarAlpha(appBarLayout)
                img_banner?.translationY = verticalOffset.toFloat()
            }
        )
    }

    private fun setupEventObservers() {
        guide_line?.let {
            // Sizes the guide view to the status bar height so content below it clears the status
            // bar.
            it.setViewHeight(ScreenUtils.statusBarHeight)
        }
        // Posted so the app bar has been laid out and its behavior is in place; dragging the app
        // bar is then allowed only while the current tab's page reports active.
        container_app_bar_layout?.post {
            val appBarLayout = container_app_bar_layout ?: return@post
            val layoutParams = appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = layoutParams?.behavior as? AppBarLayout.Behavior
            behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = canDragCurrentTab()
            })
        }
        // Posted so the shadow container has been measured. With a 24px status bar and a 120px
        // container, the toolbar stops collapsing at 144px.
        social_others_collapsing_toolbar_layout?.post {
            social_others_collapsing_toolbar_layout?.let {
                it.minimumHeight = ScreenUtils.statusBarHeight +
                        (social_others_profile_tab_shadow_container?.measuredHeight ?: 0)
            }
        }
        // Collapses instantly, without animation, only for events whose sourcePage matches this
        // activity's toString().
        observeAutoClear(ArtworkDetailItemChangedEvent::class.java, this) {
            if (it?.sourcePage == activity?.toString()) {
                container_app_bar_layout?.setExpanded(false, false)
            }
        }
    }

    private fun setupRefreshLayout() {
        refresh_layout?.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(view: RefreshHeader?, pushDrawer: Boolean, rate: Float, offset: Int, leftPull: Int, topPull: Int) {
                // Scale the banner with the pull-down offset
                val leftScale = (offset + ProfileMyHeaderAssem.getHeaderHeight()) * 1.0f / ProfileMyHeaderAssem.getHeaderHeight()
                img_banner?.scaleX = leftScale
                img_banner?.scaleY = leftScale
            }
        })
    }

    /**
     * top is 0 when expanded and negative when scrolled. At 3x density, 60dp is 180px: top -90
     * gives -90 % 180 = -90, so alpha 0.5, and top -200 gives 1.
     */
    private fun updateToolbarAlpha(appBarLayout: AppBarLayout) {
        // Fade the toolbar in over the first 60dp of scrolling
        val dpToPx = DimensionUtils.dpToPx(60)
        val alpha = if (abs(appBarLayout.top) >= dpToPx) 1f else {
            abs((appBarLayout.top % dpToPx) * 1.0f / dpToPx)
        }
        // Only the red, green and blue channels of this color are kept, and the scroll alpha
        // replaces its own alpha. Without a context the color is 0, so the channels are black.
        val bgColor = context?.getColor(R.color.profile_others_toolbar_bg) ?: 0
        social_others_profile_shadow_tab?.setBackgroundColor(
            Color.argb(
                (alpha * 255).toInt(),
                (bgColor shr 16 and 0xff),
                (bgColor shr 8 and 0xff),
                (bgColor shr 0 and 0xff)
            )
        )
        // Fades the nickname with the same alpha as the toolbar background.
        tv_social_others_profile_nickname?.alpha = alpha
    }

    /**
     * The indicator is toggled first, so when the context is missing the early return leaves the
     * text color unchanged but the indicator still updated.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        val indicatorIv = tab?.customView?.findViewById<ImageView>(R.id.tab_indicator)
        if (selected) indicatorIv?.visible() else indicatorIv?.gone()
        val textColor = when {
            selected -> R.attr.profile_tab_selected_text_color.run { context?.resolveColor(this) ?: return }
            else -> R.attr.profile_tab_unselected_text_color.run { context?.resolveColor(this) ?: return }
        }
        tab?.customView?.findViewById<BFTextView>(R.id.tab_text)?.setTextColor(textColor)
    }

    /**
     * Needs both the tab layout and the selected page's reference, or does nothing. With needTab
     * true, an inactive page gets setActive(false) and the app bar stays put, while an active page
     * lets it expand. With needTab false, the page is always set inactive and the app bar expands
     * with animation.
     */
    private fun expandAppBar(needTab: Boolean) {
        val tabLayout = social_others_tab_layout ?: return
        val selectedTabPosition = tabLayout.selectedTabPosition
        val callback = adapter?.getFragmentRef(selectedTabPosition) ?: return
        if (needTab) {
            if (!callback.isActive()) {
                callback.setActive(false)
                return
            }
        } else {
            callback.setActive(false)
        }
        val appBarLayout = container_app_bar_layout ?: return
        appBarLayout.setExpanded(true, true)
    }

    /**
     * Returns false when the tabs or the page reference are missing, so the app bar cannot be
     * dragged before the pages exist.
     */
    private fun canDragCurrentTab(): Boolean {
        val tabLayout = social_others_tab_layout ?: return false
        val selectedTabPosition = tabLayout.selectedTabPosition
        val callback = adapter?.getFragmentRef(selectedTabPosition) ?: return false
        return callback.isActive()
    }

    private fun bindViewModel() {
        // The view model is tied to the activity, and userId is set before the first fetch so that
        // fetch targets the right user.
        viewModel = ProfileOthersViewModel.create(activity)
        viewModel?.userId = userId
        viewModel?.fetchUserInfo()
        // Both observers follow this fragment's lifecycle, so updates stop when it is destroyed.
        viewModel?.userInfoLiveData?.observe(this) {
            val userInfo = it?.userInfo
            updateLikedTabVisibility(userInfo?.settingInfo)
            // resolveStatus turns the user info, which may be null, into the page status handled
            // by showStatus.
            showStatus(FlowStatusResolver.resolveStatus(userInfo))
        }
        viewModel?.fetchStatusLiveData?.observe(this) {
            handleStatusResult(it)
        }
        observeLoadMoreFailure()
    }

    private fun updateLikedTabVisibility(settingInfo: UserSettingInfo?) {
        // A null settings object counts as unlocked, which hides the icon.
        val isLockLikeList = settingInfo?.isLockLikeList ?: false
        for (index in 0 until (social_others_tab_layout?.tabCount ?: 0)) {
            val tab = social_others_tab_layout?.getTabAt(index)
            val lockListIcon = tab?.customView?.findViewById<ImageView>(R.id.social_others_profile_lock_list_icon)
            val tabSpec = adapter?.getTab(index)
            // Only the tab whose spec id is "liked" is touched. Tab indices are matched to adapter
            // indices one to one.
            if (tabSpec?.tabId == "liked") {
                if (isLockLikeList) {
                    lockListIcon?.visible()
                    lockListIcon?.setImageResource(R.drawable.ic_profile_lock_list)
                } else {
                    lockListIcon?.gone()
                }
            }
        }
    }

    private fun handleStatusResult(it: ProfileOthersViewModel.StatusResult) {
        when (it) {
            // A transparent overlay keeps the page behind visible while loading. invisible hides
            // the header but keeps its space, so the layout does not jump.
            ProfileOthersViewModel.StatusResult.Loading -> {
                profile_loading_view?.setBackgroundColor(Color.TRANSPARENT)
                profile_loading_view?.setStatus(ProfileLoadingView.Status.LOADING)
                social_others_collapsing_toolbar_layout?.invisible()
            }
            ProfileOthersViewModel.StatusResult.Success -> {
                profile_loading_view?.setStatus(ProfileLoadingView.Status.INIT)
                social_others_collapsing_toolbar_layout?.visible()
            }
            // The header is not shown again here. The white background covers the page, and retry
            // refetches the user info and refreshes the current tab page.
            ProfileOthersViewModel.StatusResult.Fail -> {
                profile_loading_view?.setBackgroundColor(Color.WHITE)
                profile_loading_view?.setStatus(ProfileLoadingView.Status.ERROR_TRY) {
                    viewModel?.fetchUserInfo()
                    refresh()
                }
            }
        }
    }

    private fun observeLoadMoreFailure() {
        LiveDataBus.getInstance().getEvent(LoadMoreFailEvent::class.java).observe(this) {
            // Events for other users are ignored. For this user, the info is refetched from cache
            // without a loading state, then the current page reloads.
            if (it.userId == userId) {
                ALog.d("SocialOthersProfileFragment", "load more fail")
                viewModel?.fetchUserInfo(showLoading = false, useCache = true)
                refresh()
            }
        }
    }

    /**
     * The four blocking states show the exception view, hide the pager and tabs, and set scroll
     * flags to 0 so the header no longer collapses. Any other state restores scroll plus
     * exit-until-collapsed and returns before showError.
     */
    override fun showStatus(pageStatus: OthersHomePageStatus) {
        val banStatus: ProfileCommonExceptionView.ErrorType
        // Shared by the four error branches. It runs before showError, which is reached only in
        // those branches.
        val visibleWithoutBan = {
            view_common_exception?.visible()
            social_others_profile_view_pager?.gone()
            social_others_tab_layout?.gone()
            social_others_collapsing_toolbar_layout?.let {
                (it.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
            }
        }
        when (pageStatus) {
            OthersHomePageStatus.Canceled -> {
                banStatus = ProfileCommonExceptionView.ErrorType.IS_CANCELED
                visibleWithoutBan()
            }
            OthersHomePageStatus.Baned -> {
                banStatus = ProfileCommonExceptionView.ErrorType.OTHERS_BANNED
                visibleWithoutBan()
            }
            OthersHomePageStatus.Blocking -> {
                banStatus = ProfileCommonExceptionView.ErrorType.I_BLOCKED_HIM
                visibleWithoutBan()
            }
            OthersHomePageStatus.Blocked -> {
                banStatus = ProfileCommonExceptionView.ErrorType.I_WAS_BLOCKED
                visibleWithoutBan()
            }
            else -> {
                view_common_exception?.gone()
                social_others_profile_view_pager?.visible()
                social_others_tab_layout?.visible()
                social_others_collapsing_toolbar_layout?.let {
                    (it.layoutParams as? AppBarLayout.LayoutParams)?.run {
                        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    }
                }
                return
            }
        }
        // Stops before showError when the view is no longer there, for example after the view is
        // destroyed.
        view_common_exception ?: return
        view_common_exception?.showError(banStatus)
    }

    override fun refresh() {
        // Defaults to the first tab when the tab layout is missing; a missing adapter or page
        // makes this a no-op.
        val selectedTabPosition = social_others_tab_layout?.selectedTabPosition ?: 0
        adapter?.getFragmentRef(selectedTabPosition)?.refresh()
    }

    private fun putTabParam() {
        // An empty string is written when the adapter or the spec is missing. The same name goes
        // into all four parameter maps.
        val tabId = adapter?.getTab(social_others_tab_layout?.selectedTabPosition ?: 0)?.tabStatisticName ?: ""
        getStayTimeParams().basicParams["tab"] = tabId
        getStayTimeParams().stayParams["tab"] = tabId
        getStayTimeParams().eventParams["tab"] = tabId
        getStayTimeParams().extraParams["tab"] = tabId
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calls attachProvider after the base teardown, this time without the fragment instance
        // passed in initViews.
        IProfileOthersAbility::class.attachProvider(this.provider())
    }
}

// The layout's views, found in the page's view as the Kotlin Android Extensions' accessors did.
private val ProfileOthersFragment.social_others_profile_view_pager get() = view?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.social_others_profile_view_pager)
/**
 * Each access runs a new lookup in the current view and returns null once the view is gone, so
 * callers must handle null every time.
 */
private val ProfileOthersFragment.profile_loading_view get() = view?.findViewById<ProfileLoadingView>(R.id.profile_loading_view)
private val ProfileOthersFragment.shape_tab_indicator get() = view?.findViewById<com.fenleza.venus.ShapeLinearLayout>(R.id.shape_tab_indicator)
private val ProfileOthersFragment.social_others_tab_layout get() = view?.findViewById<TabLayout>(R.id.social_others_tab_layout)
private val ProfileOthersFragment.social_others_profile_back_icon get() = view?.findViewById<ImageView>(R.id.social_others_profile_back_icon)
private val ProfileOthersFragment.social_others_profile_shadow_tab get() = view?.findViewById<android.view.View>(R.id.social_others_profile_shadow_tab)
private val ProfileOthersFragment.social_others_profile_tab_shadow_container get() = view?.findViewById<android.view.View>(R.id.social_others_profile_tab_shadow_container)
private val ProfileOthersFragment.container_app_bar_layout get() = view?.findViewById<AppBarLayout>(R.id.container_app_bar_layout)
private val ProfileOthersFragment.img_banner get() = view?.findViewById<ImageView>(R.id.img_banner)
private val ProfileOthersFragment.guide_line get() = view?.findViewById<android.view.View>(R.id.guide_line)
private val ProfileOthersFragment.social_others_collapsing_toolbar_layout get() = view?.findViewById<com.google.android.material.appbar.CollapsingToolbarLayout>(R.id.social_others_collapsing_toolbar_layout)
private val ProfileOthersFragment.refresh_layout get() = view?.findViewById<com.bytedance.flow.butterfly.widget.SmartRefreshLayout>(R.id.refresh_layout)
/**
 * Typed as a plain View because only its alpha is set.
 */
private val ProfileOthersFragment.tv_social_others_profile_nickname get() = view?.findViewById<android.view.View>(R.id.tv_social_others_profile_nickname)
private val ProfileOthersFragment.view_common_exception get() = view?.findViewById<ProfileCommonExceptionView>(R.id.view_common_exception)
