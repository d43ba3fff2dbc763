/*
 * Builds the signed-in user's own profile page: a collapsing header whose title bar fades in as it
 * scrolls, a tab strip bound to a ViewPager2 of per-tab fragments, and icons for notices, sharing
 * and settings. initViews wires the refresh layout, header, click handlers and tabs, plants the
 * header, notice and digital-avatar assems in their containers, then follows the view model's
 * settings and load status. statesAdapter is created in setupTabs and is then read by the tab
 * callbacks, app-bar expansion, the retry action, intent handling and history refresh; before that
 * it is null and those paths do nothing. Hiding the page may prompt the user to complete the
 * profile, paced by per-user counters in a preference store.
 */
package com.fenleza.business.profile.my

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.BadParcelableException
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.SharedViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.aigc.creation.kotlin.RecordStatus
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.common.user.kotlin.UserSettingInfo
import com.bytedance.assem.arch.core.UIContentAssemHolder
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.provider.getAbility
import com.bytedance.flow.butterfly.base.BaseLayoutLazyFragment
import com.bytedance.flow.butterfly.device.DeviceInfoManager
import com.bytedance.flow.butterfly.experiment.MainTabExp
import com.bytedance.flow.butterfly.extensions.expandTouchArea
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.home.tab.IMainTabCreationProgressAbility
import com.bytedance.flow.butterfly.home.tab.MainTabCallback
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.artwork.ArtworkDetailItemChangedEvent
import com.bytedance.flow.butterfly.livedatabus.f.LoginEvent
import com.bytedance.flow.butterfly.livedatabus.observeAutoClear
import com.bytedance.flow.butterfly.profile.ProfileFragmentApi
import com.bytedance.flow.butterfly.route2.SchemeUtils
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.popup.CompleteProfileSheet
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.reddot.RedDotTracker
import com.bytedance.provider.abilityProvider
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.resolveColor
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.forest.util.StringUtils
import com.fenleza.business.profile.R
import com.fenleza.business.profile.cache.UserInfoCache
import com.fenleza.business.profile.my.fragment.ProfileFragmentStatesAdapter
import com.fenleza.business.profile.my.header.ProfileMyHeaderAssem
import com.fenleza.business.profile.my.model.ProfileMyViewModel
import com.fenleza.business.profile.my.model.ProfileMyViewModel.StatusResult
import com.fenleza.business.profile.my.notice.IProfileMyNoticeAbility
import com.fenleza.business.profile.my.notice.ProfileMyNoticeAssem
import com.fenleza.business.profile.digitalavatar.entrance.DigitalAvatarEntranceProfileAssem
import com.fenleza.business.profile.record.listv2.ProfileHistoryRefreshListener
import com.fenleza.business.profile.tabs.creation.refresh.ProfileCreationTabRefreshTask
import com.fenleza.business.profile.utils.ProfileTracker
import com.fenleza.business.profile.utils.UserProfileTracker
import com.fenleza.business.profile.views.ProfileLoadingView
import com.fenleza.business.profile.UserHomePageActivity
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.middleware.account.AccountListener
import com.fenleza.middleware.account.AccountManager
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.flow.butterfly.settings.UserSettings
import com.bytedance.services.apm.api.ApmErrorReporter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ss.android.agilelogger.ALog
import kotlin.math.abs

/**
 * Relies on the base class for lifecycle hooks such as initViews, handleIntent and
 * onVisibilityChanged. Almost every view is looked up by id on each use, so calls made while the
 * fragment has no view fall through the null-safe chains and do nothing.
 */
class ProfileMyFragment : BaseLayoutLazyFragment(), MainTabCallback, ProfileFragmentApi {

    companion object {
        /**
         * The three options are stored in the arguments bundle under the keys the lazy fields
         * below read back. A null landingTab is stored as is and read back as an empty string.
         */
        fun newInstance(
            isShowBackBtn: Boolean = false,
            needLazyLayout: Boolean = false,
            landingTab: String? = null
        ): ProfileMyFragment {
            val fragment = ProfileMyFragment()
            val bundle = Bundle().apply {
                putBoolean("is_show_back_btn", isShowBackBtn)
                putBoolean("need_lazy_layout", needLazyLayout)
                putString("landing_tab", landingTab)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set once in setupTabs. Gives tab metadata by position, position by tab id, and references to
     * the live tab fragments.
     */
    private var statesAdapter: ProfileFragmentStatesAdapter? = null
    /**
     * Every lazy argument is read once, on first access, so arguments changed after that have no
     * effect.
     */
    private val landingTab by lazy { arguments?.getString("landing_tab") ?: "" }
    private val isShowBackButton by lazy { arguments?.getBoolean("is_show_back_btn") ?: false }
    private val isNeedLazyLayout by lazy { arguments?.getBoolean("need_lazy_layout") ?: false }
    private val viewModel by lazy { SharedViewModelProvider().get(lifecycle, ProfileMyViewModel::class.java) }
    /**
     * Starts true so the first resume fetches the user info. The background listener clears it,
     * and onResume sets it back.
     */
    private var skipResumeRefresh = true

    /**
     * When the lazy-layout argument is set, the base class is asked to defer inflating the layout.
     */
    override fun shouldDeferInflate(): Boolean = isNeedLazyLayout

    override fun getLayoutId(): Int = R.layout.fragment_profile_my


    /**
     * Order matters. setupTabs must create statesAdapter before the tab listeners and the view
     * model observers can use it, and the observers are added last so their first values find the
     * tabs already built.
     */
    override fun initViews() {
        initRefreshLayout()
        initHeaderViews()
        initClickListeners()
        initPlaceholder()
        setupTabs()
        updateLoadingState()

        assemble {
            // With the main-tab experiment on, the notice assem is never attached, matching the
            // hidden notice container in initClickListeners.
            if (!MainTabExp.get().enable) {
                uiContentAssem(this@ProfileMyFragment, NoticeAssemblyBlock)
            }
            uiContentAssem(this@ProfileMyFragment, HeaderAssemblyBlock)
            uiContentAssem(this@ProfileMyFragment, DigitalAvatarAssemblyBlock)
        }
        fillAvatarStatus()
        viewModel.setting.observe(this) {
            applyLockLikeList(it)
        }
        viewModel.status.observe(this) {
            showLoadingStatus(it)
        }
    }

    /**
     * Maps the view model status onto the loading view. Loading shows a spinner over a transparent
     * background. Success returns the view to its idle INIT state. A null status is ignored.
     */
    private fun showLoadingStatus(it: StatusResult?) {
        when (it) {
            StatusResult.Loading -> {
                view?.findViewById<ProfileLoadingView>(R.id.profile_loading_view)?.apply {
                    setBackgroundColor(Color.TRANSPARENT)
                }
                view?.findViewById<ProfileLoadingView>(R.id.profile_loading_view)?.setStatus(ProfileLoadingView.Status.LOADING)
            }
            StatusResult.Success -> {
                view?.findViewById<ProfileLoadingView>(R.id.profile_loading_view)?.setStatus(ProfileLoadingView.Status.INIT)
            }
            null -> {}
            // Failure paints the overlay white so the broken content is hidden, and shows a retry
            // state.
            StatusResult.Fail -> {
                view?.findViewById<ProfileLoadingView>(R.id.profile_loading_view)?.apply {
                    setBackgroundColor(Color.WHITE)
                }
                // Retry refetches the user info and also refreshes the fragment of the selected
                // tab. If the tab layout cannot be found, tab 0 is used.
                view?.findViewById<ProfileLoadingView>(R.id.profile_loading_view)?.setStatus(ProfileLoadingView.Status.ERROR_TRY) {
                    viewModel.fetchMyInfo()
                    val tab = view?.findViewById<TabLayout>(R.id.profile_tab_layout)
                    val activeIndex = tab?.selectedTabPosition ?: 0
                    statesAdapter?.getFragmentRef(activeIndex)?.refresh()
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both listeners added here are removed in onDestroy. Each one is a lazy field, so removal
        // gets the same instance that was added.
        AccountManager.addListener(accountListener)
        UserProfileTracker.resetParams()
        registerAppStateCallback()
    }

    override fun onDestroy() {
        unregisterAppStateCallback()
        AccountManager.removeListener(accountListener)
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // The refetch is skipped once when the app has just come back from background
        if (skipResumeRefresh) {
            viewModel.fetchMyInfo()
        }
        skipResumeRefresh = true
    }

    /**
     * Sizes the status-bar spacer and schedules the app-bar drag rule and the collapsed-height
     * fix. Both are posted so they run after the current layout pass.
     */
    private fun initHeaderViews() {
        view?.findViewById<View>(R.id.profile_status_bar)?.apply {
            setViewHeight(ScreenUtils.statusBarHeight)
        }
        view?.findViewById<AppBarLayout>(R.id.profile_app_bar)?.post { enableAppBarDrag() }
        view?.findViewById<LinearLayout>(R.id.profile_title_bar)?.apply {
            visible()
        }
        view?.findViewById<CollapsingToolbarLayout>(R.id.profile_collapsing_layout)?.apply {
            post { adjustCollapsingHeight() }
        }
        // An artwork-detail change whose sourcePage equals this activity's toString collapses the
        // app bar at once, without animation. Events from other screens are ignored.
        ArtworkDetailItemChangedEvent::class.java.observeAutoClear(this) {
            if (it?.sourcePage == activity?.toString()) {
                view?.findViewById<AppBarLayout>(R.id.profile_app_bar)?.setExpanded(false, false)
            }
        }
    }

    private fun initClickListeners() {
        // The back arrow appears only when the fragment was created with isShowBackBtn, for
        // example when it is hosted outside the main tabs.
        if (isShowBackButton) {
            view?.findViewById<ImageView>(R.id.profile_back_icon)?.visible()
            view?.findViewById<ImageView>(R.id.profile_back_icon)?.setDebouncedClickListener {
                activity?.onBackPressed()
            }
        } else {
            view?.findViewById<ImageView>(R.id.profile_back_icon)?.gone()
        }

        if (MainTabExp.get().enable) {
            view?.findViewById<FrameLayout>(R.id.profile_notice_container)?.gone()
        } else {
            view?.findViewById<FrameLayout>(R.id.profile_notice_container)?.visible()
        }
        // Enlarges the notice icon's touch area by 12dp, since the icon itself is small.
        view?.findViewById<ImageView>(R.id.profile_notice_icon)?.expandTouchArea(DimensionUtils.dpToPx(12))
        view?.findViewById<ImageView>(R.id.profile_notice_icon)?.setDebouncedClickListener {
            // Opens the notice center and clears the notification red dot, reporting the unread
            // count from the notice ability, or 0 when the ability is absent.
            context?.let {
                SchemeUtils.openScheme(it, "//notice_center")
                val noticeAbility = abilityProvider().getAbility(IProfileMyNoticeAbility::class.java, null)
                RedDotTracker.removeRedDot("notification", 1, noticeAbility?.getUnreadCount() ?: 0, 1, it)
            }
            UserProfileTracker.trackClickNotice(context)
        }
        view?.findViewById<ImageView>(R.id.profile_share_icon)?.setDebouncedClickListener {
            UserProfileTracker.trackShareUserProfile(context)
            // A missing user id is passed as 0. requireActivity is safe to call here because the
            // click can only happen while the view is attached.
            ServiceLocator.getService(IShareService::class)?.jumpShareProfile(
                requireActivity(),
                AccountManager.getUserId() ?: 0L,
                UserProfileTracker.getCommonParams()
            )
        }
        view?.findViewById<ImageView>(R.id.profile_setting_icon)?.setDebouncedClickListener {
            ProfileTracker.reportEvent("click_setting", context = context)
            context?.apply {
                SchemeUtils.openScheme(this, "//setting")
            }
        }

        // Tapping the title bar and tapping the sticky title both expand the app bar, but they
        // pass opposite flags. See expandAppBar for how each flag acts on the current tab
        // fragment.
        view?.findViewById<LinearLayout>(R.id.profile_title_bar)?.setDebouncedClickListener {
            expandAppBar(true)
        }
        view?.findViewById<LinearLayout>(R.id.profile_sticky_bar)?.findViewById<TuxTextView>(R.id.profile_sticky_title)?.setDebouncedClickListener {
            expandAppBar(false)
        }

        // Every change in the app bar's offset fades the title bar and moves the header background
        // in step with the scroll.
        view?.findViewById<AppBarLayout>(R.id.profile_app_bar)?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                onHeaderOffsetChanged(layout, verticalOffset)
            }
        )
    }

    /**
     * Switches to the history tab without a scroll animation. Nothing happens if the adapter is
     * not built yet.
     */
    private fun scrollToHistoryTab() {
        statesAdapter?.indexOfTab("history")?.let {
            view?.findViewById<ViewPager2>(R.id.profile_view_pager)?.setCurrentItem(it, false)
        }
    }

    private fun initPlaceholder() {
    }

    private fun setupTabs() {
        // The adapter is built for the current user id, or 0 when there is none.
        statesAdapter =
            ProfileFragmentStatesAdapter(this, AccountManager.getUserId() ?: 0L)
        val tabOuterContainer = view?.findViewById<FrameLayout>(R.id.profile_tab_container)
        if (tabOuterContainer != null) {
            // Sets the side margins from the tab count. Three or more tabs get 24dp on each side,
            // and fewer tabs get 48dp so the tabs sit closer to the center.
            if ((statesAdapter?.itemCount ?: 0) >= 3) {
                tabOuterContainer.setMargins(
                    left = DimensionUtils.dpToPx(24),
                    right = DimensionUtils.dpToPx(24)
                )
            } else {
                tabOuterContainer.setMargins(
                    left = DimensionUtils.dpToPx(48),
                    right = DimensionUtils.dpToPx(48)
                )
            }
        }
        view?.findViewById<ViewPager2>(R.id.profile_view_pager)?.apply {
            // Keeps two pages on each side of the current one alive, so switching between nearby
            // tabs does not recreate their fragments.
            offscreenPageLimit = 2
            adapter = statesAdapter
        }

        // Selected and unselected tabs get their text color and indicator updated. Only a
        // selection made while the fragment is resumed is tracked as a user click. Every selection
        // updates the tab stored in the stay-time params.
        view?.findViewById<TabLayout>(R.id.profile_tab_layout)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                ALog.d("SocialProfileMyTabFragment", "onTabSelected: ${tab?.position}")
                updateTabStyle(tab, true)
                if (isResumed) {
                    UserProfileTracker.trackClickUserCenterTab(
                        statesAdapter?.getTab(tab?.position)?.tabStatisticName ?: "",
                        context
                    )
                }
                reportCurrentTab()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                ALog.d("SocialProfileMyTabFragment", "onTabReselected: ${tab?.position}")
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                ALog.d("SocialProfileMyTabFragment", "onTabUnselected: ${tab?.position}")
                updateTabStyle(tab, false)
            }
        })

        // The mediator keeps the tab strip in step with the pager. The two true flags make it
        // refresh when the adapter changes and scroll smoothly on tab clicks, and each tab gets
        // its custom view from styleTabItem.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.profile_tab_layout)!!,
            requireView().findViewById<ViewPager2>(R.id.profile_view_pager)!!,
            true,
            true
        ) { tab, position ->
            styleTabItem(tab, position)
        }.attach()
        // Landing tab if given, else the history tab unless a creation refresh has no record in progress
        val target = statesAdapter?.indexOfTab(landingTab)?.takeIf { it >= 0 } ?: run {
            // Example: with no landing tab and no creation refresh running, the page opens on the
            // history tab. While a refresh is running with a known record status, the progress is
            // shown and the history tab is still chosen. If the status is unknown, tab 0 is
            // chosen.
            if (!ProfileCreationTabRefreshTask.isRefreshing()) {
                statesAdapter?.indexOfTab("history") ?: 0
            } else {
                val status = abilityProvider().getAbility(IMainTabCreationProgressAbility::class.java, null)?.recordStatus
                if (status != null && status != RecordStatus.Unknown) {
                    abilityProvider().getAbility(IMainTabCreationProgressAbility::class.java, null)?.showProgress()
                    statesAdapter?.indexOfTab("history") ?: 0
                } else {
                    0
                }
            }
        }
        // An index with no tab, such as a negative one, makes getTabAt return null, and then no
        // tab is selected.
        view?.findViewById<TabLayout>(R.id.profile_tab_layout)?.getTabAt(target)?.let { tab ->
            view?.findViewById<TabLayout>(R.id.profile_tab_layout)?.selectTab(tab)
        }
    }

    /**
     * Asks the history tab's fragment to reload, but only if that fragment implements the refresh
     * listener.
     */
    private fun refreshHistoryList() {
        statesAdapter?.let { adapter ->
            val index = adapter.indexOfTab("history")
            (adapter.getFragmentRef(index) as? ProfileHistoryRefreshListener)?.onRefresh()
        }
    }

    /**
     * Only when hosted by UserHomePageActivity does the loading view show a back icon that
     * finishes the activity.
     */
    private fun updateLoadingState() {
        if (activity is UserHomePageActivity) {
            view?.findViewById<ProfileLoadingView>(R.id.profile_loading_view)?.setBackIconClick { activity?.finish() }
            view?.findViewById<ProfileLoadingView>(R.id.profile_loading_view)?.showBackIcon()
        } else {
            view?.findViewById<ProfileLoadingView>(R.id.profile_loading_view)?.hideBackIcon()
        }
    }

    /**
     * Registered from onCreate. Its onBackground callback drives the one-time skip in onResume.
     */
    private fun registerAppStateCallback() {
        ActivityStack.addStatusListener(appStateListener)
    }

    private fun unregisterAppStateCallback() {
        ActivityStack.removeStatusListener(appStateListener)
    }

    /**
     * Writes the selected tab's statistic name under the key "tab" into all four stay-time
     * parameter maps, so each later stay report carries the current tab. Position 0 is used when
     * the tab layout is missing.
     */
    private fun reportCurrentTab() {
        val current = view?.findViewById<TabLayout>(R.id.profile_tab_layout)?.selectedTabPosition ?: 0
        val currentTab = statesAdapter?.getTab(current)?.tabStatisticName ?: ""
        (getStayTimeParams().pageParams as MutableMap<String, String?>).put("tab", currentTab)
        (getStayTimeParams().stayParams as MutableMap<String, String?>).put("tab", currentTab)
        (getStayTimeParams().eventParams as MutableMap<String, String?>).put("tab", currentTab)
        (getStayTimeParams().basicParams as MutableMap<String, String?>).put("tab", currentTab)
    }

    private fun fillAvatarStatus() {
        // Passes this fragment to the self-show service so it can add the avatar status to the
        // page's stay metrics.
        ServiceLocator.getService(IAISelfShowService::class)?.fillAvatarStatusInStayPageMob(requireContext(), this@ProfileMyFragment)
    }

    override fun getUid(): Long {
        return AccountManager.getUserId() ?: 0L
    }

    /**
     * Shows the complete-profile sheet only when something is still missing. The profile counts as
     * complete when gender, description and birthday are set and neither the name nor the avatar
     * is a default. With no user info, nothing counts as set.
     */
    private fun checkCompleteProfile(info: UserInfo?) {
        val nameAndAvatarSetter = if (info?.isDefaultName == false && info?.isDefaultAvatar == false) true else false
        val complete = (StringUtils.isNotEmpty(info?.gender) && StringUtils.isNotEmpty(info?.description) && info?.birthday != null && nameAndAvatarSetter)
        if (complete) return
        val lastShowProfileTime = dialogPrefs.getLong(buildUserKey("key_last_show_time"), 0L)
        val showCount = dialogPrefs.getInt(buildUserKey("key_show_dialog_count"), 0)
        // Caps the total number of sheets. With the default cap of 3, a fourth sheet is still
        // possible, since the check returns only once showCount reaches 4.
        if (showCount >= periodShowCompleteInfoMaxCount + 1) return
        if (showCount > 0) {
            // After the first sheet: only while name or avatar is still default and the period has passed
            if (nameAndAvatarSetter) return

            Log.d(
                "jdoe",
                "lastShowProfileTime: $lastShowProfileTime, showCompleteInfoPeriodTime: $showCompleteInfoPeriodTime, System.currentTimeMillis(): ${System.currentTimeMillis()}"
            )
            // The period is held in seconds and the stored time in milliseconds. Example: a period
            // of 100 means 100000 ms must pass since the last sheet before another is shown.
            if (Math.abs(System.currentTimeMillis() - lastShowProfileTime) < showCompleteInfoPeriodTime * 1000L) return
        } else {
            // Before the first sheet: count clicks until the threshold for new or old users is hit
            val mineClickCount = dialogPrefs.getInt(buildUserKey("key_show_profile_time"), 0)
            // A user counts as new only when the activation time is known (positive) and is at or
            // after the configured threshold.
            val activationTime = DeviceInfoManager.getActivationTime()
            val isNewUser = activationTime > 0 && activationTime >= newOrOldUserShowTime
            val newMineClickCount = mineClickCount + 1
            // The counter goes up on each call before the first sheet. The sheet appears only on
            // the call where the count equals the threshold exactly. With the defaults, that is
            // the 5th call for a new user and the 2nd for an old user.
            dialogPrefs.edit().putInt(buildUserKey("key_show_profile_time"), newMineClickCount).apply()
            val isShow = if (isNewUser) {
                newMineClickCount == newUserClickMineCount
            } else {
                newMineClickCount == oldUserClickMineCount
            }
            if (!isShow) return
        }

        showCompleteProfileSheet()
    }

    /**
     * Shows a lock icon on the "liked" tab while the like list is locked, and hides it otherwise.
     * Tabs that have no adapter entry are skipped.
     */
    private fun applyLockLikeList(info: UserSettingInfo?) {
        val isLockLikeList = info?.isLockLikeList == true
        for (i in 0 until requireView().findViewById<TabLayout>(R.id.profile_tab_layout)!!.tabCount) {
            val tab = view?.findViewById<TabLayout>(R.id.profile_tab_layout)?.getTabAt(i)
            val tabInfo = statesAdapter?.getTab(i) ?: continue
            if (tabInfo.tabId != "liked") continue
            val icon = tab?.customView?.findViewById<ImageView>(R.id.profile_tab_item_right_icon)
            if (isLockLikeList) {
                icon?.visible()
                icon?.setImageResource(R.drawable.ic_profile_tab_right)

            } else {
                icon?.gone()
            }

        }
    }

    /**
     * Works on the fragment of the selected tab and returns if there is none. With true, an active
     * fragment makes the app bar expand with animation, and an inactive fragment is only set
     * inactive. With false, the fragment is always set inactive and the app bar expands.
     */
    private fun expandAppBar(needExpend: Boolean) {
        with(view?.findViewById<TabLayout>(R.id.profile_tab_layout) ?: return) {
            val fragment = statesAdapter?.getFragmentRef(selectedTabPosition) ?: return@with
            if (needExpend) {
                if (fragment.isActive()) {
                    view?.findViewById<AppBarLayout>(R.id.profile_app_bar)?.setExpanded(true, true)
                } else {
                    fragment.setActive(false)
                }
            } else {
                fragment.setActive(false)
                view?.findViewById<AppBarLayout>(R.id.profile_app_bar)?.setExpanded(true, true)
            }
        }
    }

    /**
     * The drag callback uses this. The app bar can be dragged only while the current tab's
     * fragment reports active, and it cannot be dragged when there is no tab layout or no
     * fragment.
     */
    private fun isCurrentTabLocked(): Boolean {
        val selectedTabPosition = view?.findViewById<TabLayout>(R.id.profile_tab_layout)?.selectedTabPosition ?: return false
        return statesAdapter?.getFragmentRef(selectedTabPosition)?.isActive() == true
    }

    private fun onHeaderOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        updateHeaderAlpha(layout)
        // verticalOffset is 0 or negative, so the background moves up by the same amount the app
        // bar has collapsed.
        view?.findViewById<ImageView>(R.id.profile_header_bg)?.translationY = verticalOffset.toFloat()
    }

    /**
     * Shows or hides the tab's indicator and sets the text color from a theme attribute. If there
     * is no context or the color cannot be resolved, the method returns before the text is
     * touched.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, isSelect: Boolean) {
        val textColor = if (isSelect) {
            tab?.customView?.findViewById<ImageView>(R.id.profile_tab_item_indicator)?.visible()
            context ?: return
            requireContext().resolveColor(R.attr.profile_tab_text_selected) ?: return
        } else {
            tab?.customView?.findViewById<ImageView>(R.id.profile_tab_item_indicator)?.gone()

            context ?: return
            requireContext().resolveColor(R.attr.profile_tab_text_normal) ?: return

        }
        tab?.customView?.findViewById<BFTextView>(R.id.profile_tab_item_text)?.setTextColor(textColor)
        // Selecting the history tab hides the creation progress. Leaving it refreshes the history
        // list, so the list is current the next time the tab is shown.
        if (tab?.position == statesAdapter?.indexOfTab("history")) {
            if (isSelect) {
                abilityProvider().getAbility(IMainTabCreationProgressAbility::class.java, null)?.hideProgress()
            } else {
                refreshHistoryList()
            }
        }
    }

    private fun initRefreshLayout() {
        view?.findViewById<SmartRefreshLayout>(R.id.profile_refresh_layout)?.let {
            it.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
                override fun onHeaderMoving(
                    refreshLayout: RefreshHeader?,
                    scrollUp: Boolean,
                    offsetRatio: Float,
                    offset: Int,
                    headerHeight: Int,
                    extendHeight: Int
                ) {
                    // Scales the header background while the refresh header is pulled. Example:
                    // with a header height of 300 and a pull offset of 60, the scale is (60 + 300)
                    // / 300 = 1.2.
                    val scale: Float = (offset + ProfileMyHeaderAssem.getHeaderHeight()) * 1f / ProfileMyHeaderAssem.getHeaderHeight()
                    this@ProfileMyFragment.view?.findViewById<ImageView>(R.id.profile_header_bg)?.scaleX = scale
                    this@ProfileMyFragment.view?.findViewById<ImageView>(R.id.profile_header_bg)?.scaleY = scale
                }
            })
        }
    }

    private fun updateHeaderAlpha(layout: AppBarLayout) {
        val triggerDistance = DimensionUtils.dpToPx(60)
        // Fades the title bar in over the first 60dp of collapse. Below that distance, top %
        // triggerDistance equals top, so alpha is |top| / triggerDistance. Example: with a 180px
        // trigger and top = -90, alpha is 0.5 and alphaHex is 127.
        val alpha = if (abs(layout.top) >= triggerDistance) {
            1f
        } else {
            abs((layout.top % triggerDistance).toFloat() / triggerDistance.toFloat())
        }

        val alphaHex = (alpha * 255).toInt()
        // Keeps the red, green and blue of the theme's title-bar color and replaces only its
        // alpha. Without a context, the color is 0.
        val color = context?.getColor(R.color.profile_title_bar_bg) ?: 0
        val red = Color.red(color)
        view?.findViewById<LinearLayout>(R.id.profile_title_bar)?.setBackgroundColor(
            Color.argb(
                alphaHex,
                red,
                Color.green(color),
                Color.blue(color)
            )
        )
        view?.findViewById<BFTextView>(R.id.profile_title_text)?.alpha = alpha
    }

    private fun styleTabItem(tab: TabLayout.Tab, position: Int) {
        val tabInfo = statesAdapter?.getTab(position) ?: return
        // Inflating against the tab layout gives the custom view the right layout params, and
        // false leaves attaching it to the tab.
        val rootView = LayoutInflater.from(requireContext())
            .inflate(R.layout.profile_tab_item, view?.findViewById<TabLayout>(R.id.profile_tab_layout), false)
        rootView.findViewById<BFTextView>(R.id.profile_tab_item_text)?.apply {
            text = tabInfo.tabName
        }
        // Only the history tab gets the right-hand icon at creation. The lock icon on the "liked"
        // tab is added later by applyLockLikeList.
        if (tabInfo.tabId == "history") {
            rootView.findViewById<ImageView>(R.id.profile_tab_item_right_icon)?.visible()
            rootView.findViewById<ImageView>(R.id.profile_tab_item_right_icon)?.setImageResource(R.drawable.ic_profile_tab_right)
        }
        tab.customView = rootView
    }

    private fun enableAppBarDrag() {
        // Installs a drag callback on the app bar's behavior so that touch dragging follows
        // isCurrentTabLocked. If the bar or its behavior is missing, nothing is installed.
        with(view?.findViewById<AppBarLayout>(R.id.profile_app_bar) ?: return) {
            val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior
            behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return isCurrentTabLocked()
                }
            })
        }
    }

    private fun adjustCollapsingHeight() {
        view?.findViewById<CollapsingToolbarLayout>(R.id.profile_collapsing_layout)?.apply {
            val statusBarHeight = ScreenUtils.statusBarHeight
            // Posted from initHeaderViews so the sticky bar has been measured, since its measured
            // height reads 0 before measuring. The collapsed height then becomes the status bar
            // plus the sticky bar.
            val barHeight = this@ProfileMyFragment.view?.findViewById<LinearLayout>(R.id.profile_sticky_bar)?.measuredHeight ?: 0
            minimumHeight = statusBarHeight + barHeight
        }
    }

    override fun getPageName(): String {
        return "user_center"
    }

    /**
     * Reads a schema model from the intent extras and switches to its second tab. A read that
     * throws is reported as a BadParcelableException and treated as no model.
     */
    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        var model: HomeSchemaModel? = null
        if (intent != null) {
            try {
                model = intent.extras?.getSerializable("param_schema_model") as? HomeSchemaModel
            } catch (e: Exception) {
                ApmErrorReporter.report(BadParcelableException(e.cause?.message))
            }
        }
        // With no model, secondTab is empty, and the tab is switched only if the adapter maps that
        // id to a tab that exists.
        val secondTab = model?.secondTab ?: ""
        statesAdapter?.let { adapter ->
            val index = adapter.indexOfTab(secondTab)
            view?.findViewById<TabLayout>(R.id.profile_tab_layout)?.getTabAt(index)?.let { tab ->
                view?.findViewById<TabLayout>(R.id.profile_tab_layout)?.selectTab(tab)
            }
        }
    }

    /**
     * When the creation main tab is selected and a record status is known, the page jumps to the
     * history tab. When any other main tab is selected, the history list is refreshed.
     */
    override fun onSelectedChanged(isCreationTab: Boolean) {
        super.onSelectedChanged(isCreationTab)
        if (isCreationTab) {
            val status = abilityProvider().getAbility(IMainTabCreationProgressAbility::class.java, null)?.recordStatus
            if (status != null && status != RecordStatus.Unknown) {
                scrollToHistoryTab()
            }
        } else {
            refreshHistoryList()
        }
    }

    /**
     * Becoming visible expands the app bar through expandAppBar(true). Becoming hidden runs the
     * complete-profile check against the cached user info.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        if (isVisible) {
            expandAppBar(true)
        } else {
            loadUserSettings()
        }
    }

    private fun loadUserSettings() {
        val info = UserInfoCache.loadUserInfo()
        checkCompleteProfile(info)
    }

    /**
     * Lazily created, so onCreate and onDestroy use the same listener instance. Only going to
     * background matters here, and foreground changes are ignored.
     */
    private val appStateListener by lazy {
        object : ActivityStack.ActivityStatusListener {
            override fun onBackground() {
                skipResumeRefresh = false
            }

            override fun onForegroundChanged(activity: Activity, isForeground: Boolean) {
            }

        }
    }

    /**
     * The store holds the sheet counters and the time of the last sheet. Every key goes through
     * buildUserKey, so each account keeps its own counts.
     */
    private val dialogPrefs by lazy {
        KevaPreferencesCache.getPreferences(
            ProcessContext.getApplication(),
            "sp_profile_dialog"
        )
    }

    /**
     * The minimum gap between sheets, in seconds, as checkCompleteProfile multiplies it by 1000.
     * Each setting here falls back to its fixed default when the config is absent.
     */
    private val showCompleteInfoPeriodTime: Int by lazy {
        SettingsManager.obtain(UserSettings::class.java).getConfig()?.showCompleteInfoPeriodTime ?: 604800
    }

    /**
     * Shows the sheet in the activity's fragment manager, then records the show time and adds one
     * to the show count. If there is no activity, the counters are still updated.
     */
    private fun showCompleteProfileSheet() {
        with(CompleteProfileSheet()) {
            this@ProfileMyFragment.activity?.supportFragmentManager?.apply {
                show(this, "complete_profile")
                setCanceledOnTouchOutside(true)
            }
        }
        dialogPrefs.edit().putLong(buildUserKey("key_last_show_time"), System.currentTimeMillis()).apply()
        dialogPrefs.edit().putInt(buildUserKey("key_show_dialog_count"), dialogPrefs.getInt(buildUserKey("key_show_dialog_count"), 0) + 1).apply()
    }

    /**
     * Example: for user 42, "key_show_dialog_count" becomes "key_show_dialog_count42". Without a
     * user id the suffix is 0.
     */
    private fun buildUserKey(key: String): String {
        return key + (AccountManager.getUserId() ?: 0L)
    }

    /**
     * Compared with the device activation time to tell new users from old ones.
     */
    private val newOrOldUserShowTime: Int by lazy {
        SettingsManager.obtain(UserSettings::class.java).getConfig()?.newOrOldUserShowCompleteInfo ?: 1726070400
    }
    private val newUserClickMineCount: Int by lazy {
        SettingsManager.obtain(UserSettings::class.java).getConfig()?.newUserClickMineCountShowCompleteInfo ?: 5
    }
    private val oldUserClickMineCount: Int by lazy {
        SettingsManager.obtain(UserSettings::class.java).getConfig()?.oldUserClickMineCountShowCompleteInfo ?: 2
    }

    /**
     * The count limit used in checkCompleteProfile, which stops once the show count reaches this
     * value plus one.
     */
    private val periodShowCompleteInfoMaxCount: Int by lazy {
        SettingsManager.obtain(UserSettings::class.java).getConfig()?.periodShowCompleteInfoMaxCount ?: 3
    }

    /**
     * Added in onCreate and removed in onDestroy. A logout with a source is ignored, and only a
     * plain logout posts a LoginEvent.
     */
    private val accountListener by lazy {
        object : AccountListener {
            override fun onLogoutWithSource(source: String?) {
            }

            override fun onLogout() {
                // On logout the event carries the current AccountManager.getUserId()
                // value, or 0 when it is null.
                LiveDataBus.getInstance().getEvent(LoginEvent::class.java).post(LoginEvent(AccountManager.getUserId() ?: 0L))
            }

        }
    }

    /**
     * Each block tells the assemble call in initViews which assem class to create and which
     * container view to place it in.
     */
    private val NoticeAssemblyBlock: UIContentAssemHolder.() -> Unit = {
        assemClass(ProfileMyNoticeAssem::class)
        containerId(R.id.profile_notice_container)
    }
    private val HeaderAssemblyBlock: UIContentAssemHolder.() -> Unit = {
        assemClass(ProfileMyHeaderAssem::class)
        containerId(R.id.profile_collapsing_layout)
    }
    private val DigitalAvatarAssemblyBlock: UIContentAssemHolder.() -> Unit = {
        assemClass(DigitalAvatarEntranceProfileAssem::class)
        containerId(R.id.profile_digital_avatar_container)
    }
}
