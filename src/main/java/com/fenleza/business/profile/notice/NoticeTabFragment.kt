/*
 * Hosts the notice center tab: a ViewPager2 of notice groups linked to a TabLayout, with a
 * collapsing title bar assembled into the app bar. initViews reads notice_id and notice_info from
 * the launching activity's URI and passes them to NoticeHelper. It then builds the tabs and starts
 * a session. handleIntent does the same jump for later intents after a reset. The adapter is the
 * shared state: tab setup, tracking and page refreshes all look up groups and page fragments
 * through it by position. handleIntent, and onResume when the badge is positive, restart the
 * session through resetTabs.
 */
package com.fenleza.business.profile.notice

import android.content.Intent
import android.os.BadParcelableException
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.flow.butterfly.base.BaseLayoutLazyFragment
import com.bytedance.flow.butterfly.home.tab.MainTabCallback
import com.bytedance.flow.butterfly.push.StrongNoticeGuideScene
import com.bytedance.flow.butterfly.push.StrongNoticeGuideUtil
import com.bytedance.flow.butterfly.reddot.RedDotTracker
import com.bytedance.flow.butterfly.reddot.RedDotViewModel
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.services.apm.api.ApmErrorReporter
import com.fenleza.business.profile.ProfileResources
import com.fenleza.fly.roma.MainTabItem
import com.fenleza.fly.roma.NoticePageSchemeModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ss.android.agilelogger.ALog
import java.util.UUID

class NoticeTabFragment : BaseLayoutLazyFragment(), MainTabCallback {

    /**
     * Built on first access and shared by tab setup, the tab listener, configureTab and resetTabs.
     */
    private val adapter: NoticeFragmentStateAdapter by lazy { NoticeFragmentStateAdapter(this) }

    override fun getLayoutId(): Int {
        return ProfileResources.Layout.fragment_notice_tab
    }

    override fun getPageName(): String {
        return "notice"
    }

    override fun initViews() {
        // 消息中心默认是全部tab
        getStayTimeParams().params["tab"] = "all"
        StrongNoticeGuideUtil.tryShowNotice(StrongNoticeGuideScene.NoticeCenter)
        ALog.i("NoticeTabFragment", "onCreate: ${activity?.intent?.data}")
        // A missing, blank or non-numeric notice_id becomes 0L, and a missing notice_info becomes
        // ""; for example " 42 " trims to 42.
        val noticeId = activity?.intent?.data?.getQueryParameter("notice_id")?.trim()?.toLongOrNull() ?: 0L
        val noticeInfo = activity?.intent?.data?.getQueryParameter("notice_info") ?: ""
        NoticeHelper.dealJumpNotice(
            noticeId,
            noticeInfo,
            this,
            context,
            activity?.supportFragmentManager,
        )
        // setupTabs calls requireView and uses !!, so it throws if the fragment's view is not yet
        // inflated.
        setupTabs()
        loadNotices()
        assemble {
            uiContentAssem(this@NoticeTabFragment) {
                assemClass(NoticeTabTitleBarAssem::class)
                containerId(ProfileResources.Id.notice_app_bar)
            }
        }
    }

    override fun handleIntent(intent: Intent?) {
        // Selects MainTabCallback's implementation of handleIntent rather than the base
        // fragment's.
        super<MainTabCallback>.handleIntent(intent)
        ALog.i("NoticeTabFragment", "onNewIntent: ${intent?.data}")
        // Resets first, so the jump below happens with the pager on its first page and a fresh
        // session.
        resetTabs()
        var model: NoticePageSchemeModel? = null
        if (intent != null) {
            // Any exception while reading the serializable extra is reported to APM as a
            // BadParcelableException with the cause's message, and handling carries on to the jump
            // below.
            try {
                model =
                    intent.extras?.getSerializable("param_schema_model") as? NoticePageSchemeModel
            } catch (e: Exception) {
                ApmErrorReporter.reportException(
                    BadParcelableException(e.cause?.message)
                )
            }
        }
        val noticeId = intent?.data?.getQueryParameter("notice_id")?.trim()?.toLongOrNull() ?: 0L
        val noticeInfo = intent?.data?.getQueryParameter("notice_info") ?: ""
        NoticeHelper.dealJumpNotice(
            noticeId,
            noticeInfo,
            this,
            context,
            activity?.supportFragmentManager,
        )
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super<MainTabCallback>.onVisibilityChanged(isVisible)
        if (isVisible) {
            // Expanded without animation, so the title bar is fully shown each time the tab
            // becomes visible.
            view?.findViewById<AppBarLayout>(ProfileResources.Id.notice_app_bar)?.setExpanded(true, false)
            // Falls back to page 0 when the tab layout is not found; getFragment may return null,
            // and the call is then skipped.
            val tabIndex = view?.findViewById<TabLayout>(ProfileResources.Id.notice_tab_layout)?.selectedTabPosition ?: 0
            adapter.getFragment(tabIndex)?.onNoticeDismissed()
        }
    }

    override fun onResume() {
        super.onResume()
        NoticePushHelper.postCloseNoticeEvent()
        val redDotViewModel = RedDotViewModel.getOrCreate(lifecycle)
        // The return inside let exits onResume itself, so while inflation is pending the red-dot
        // removal and onEnterTab below are skipped as well.
        redDotViewModel.noticeBadge.value?.let { badge ->
            if (isInflatePending) {
                return
            }
            // Only a positive badge triggers a reset; zero leaves the pages as they are.
            if (badge > 0) {
                resetTabs()
            }
        }
        RedDotTracker.removeRedDot(
            "notification",
            1,
            redDotViewModel.noticeBadge.value ?: -1, 1,
            context
        )
        redDotViewModel.onEnterTab(MainTabItem.TAB_NOTICE)
    }

    private fun setupTabs() {
        view?.findViewById<ViewPager2>(ProfileResources.Id.notice_view_pager)?.apply {
            // Keeps up to six pages on each side of the current one alive instead of recreating
            // them.
            offscreenPageLimit = 6
            adapter = this@NoticeTabFragment.adapter
        }
        view?.findViewById<TabLayout>(ProfileResources.Id.notice_tab_layout)?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as? NoticeTabView)?.setSelectedStyle()
                // The stay-time "tab" becomes the selected group's tracker name, or "" when no
                // group exists at that position.
                getStayTimeParams().params["tab"] = adapter.getGroupWrapper(tab?.position)?.trackerName ?: ""
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? NoticeTabView)?.setUnselectedStyle()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                (tab?.customView as? NoticeTabView)?.setSelectedStyle()
            }
        })

        view?.findViewById<TabLayout>(ProfileResources.Id.notice_tab_layout)?.setTabRippleColor(null)
        // Auto-refresh and smooth scroll are both enabled, and configureTab builds each tab's
        // custom view as the mediator creates it.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(ProfileResources.Id.notice_tab_layout)!!,
            requireView().findViewById<ViewPager2>(ProfileResources.Id.notice_view_pager)!!,
            true,
            true
        ) { tab, index ->
            configureTab(this, tab, index)
        }.attach()
    }

    private fun loadNotices() {
        // Milliseconds truncated to seconds, e.g. 12_345_678 ms gives 12_345.
        val now = System.currentTimeMillis() / 1000
        adapter.setSession(UUID.randomUUID().toString(), now)
    }

    /**
     * Only when checkEmpty is true (the default) does the pager jump to its first page without
     * animation. A new session is always started and every page is refreshed.
     */
    private fun resetTabs(checkEmpty: Boolean = true) {
        if (checkEmpty) {
            adapter.getGroupWrapper(0)
        }
        if (checkEmpty) {
            view?.findViewById<ViewPager2>(ProfileResources.Id.notice_view_pager)?.setCurrentItem(0, false)
        }
        loadNotices()

        // Pages without a created fragment return null and are skipped.
        for (index in 0 until adapter.itemCount) {
            adapter.getFragment(index)?.onNoticeRefresh()
        }
    }

    companion object {

        fun create(): NoticeTabFragment {
            return NoticeTabFragment()
        }

        private fun configureTab(fragment: NoticeTabFragment, tab: TabLayout.Tab, index: Int) {
            val group = fragment.adapter.getGroupWrapper(index)
            val groupName = group?.name ?: ""
            // The custom view is null when the fragment has no context.
            tab.customView = fragment.context?.let { context ->
                NoticeTabView(context, groupName).apply {
                    setUnselectedStyle()
                    // The first tab gets 16dp before it and the others 6dp. The last gets 16dp
                    // after it and the others 0. A single tab gets 16dp on both sides.
                    setMargins(
                        if (index == 0) DimensionUtils.dpToPx(16) else DimensionUtils.dpToPx(6),
                        if (index == fragment.adapter.itemCount - 1) DimensionUtils.dpToPx(16) else DimensionUtils.dpToPx(0)
                    )
                }
            }
        }
    }
}
