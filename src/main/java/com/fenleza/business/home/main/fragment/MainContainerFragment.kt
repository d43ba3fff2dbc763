/*
 * Hosts the app's main tab pages in a ViewPager2 that only a TabLayout can drive, and builds a
 * custom view for each tab item the adapter reports. onAttach creates the adapter. onViewCreated
 * wires the pager and tabs through a TabLayoutMediator, mounts two assems, selects the landing tab
 * from the activity intent and initialises the badges. A tab click goes through onTabNavigated and
 * selectTabAt into TabLayout selection; the selection listener then calls onTabSelectionChanged,
 * which updates the page fragment, the creation-progress ability and posts MainTabSelectEvent.
 * Views are read through an id-keyed cache that is emptied in onDestroyView, and new intents or
 * schema models are routed either to a tab or to the selected page.
 */
package com.fenleza.business.home.main.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.SharedViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.aigc.creation.kotlin.RecordStatus
import com.bytedance.assem.arch.extensions.assembleFragment
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginStateMonitor
import com.bytedance.flow.butterfly.debug.SpProjectService
import com.bytedance.flow.butterfly.experiment.MainTabExp
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsFragment
import com.bytedance.flow.butterfly.home.event.MainTabSelectEvent
import com.bytedance.flow.butterfly.home.tab.IMainTabCreationProgressAbility
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.reddot.RedDotViewModel
import com.bytedance.flow.butterfly.service.ILoginDialogService
import com.bytedance.flow.butterfly.service.IPraiseService
import com.bytedance.flow.butterfly.util2.StatusBarHelper
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.provider.providerScope
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.util.setSpacing
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.followtab.FollowTabFragment
import com.fenleza.business.home.home.HomeTabFragment
import com.fenleza.business.home.home.badge.TabBadgeController
import com.fenleza.business.home.main.avatar.IMainPageAvatarBottomEntranceAbility
import com.fenleza.business.home.main.avatar.MainPageAvatarBottomEntranceAssem
import com.fenleza.business.home.main.creationprogress.MainTabCreationProgressAssem
import com.fenleza.business.home.main.landing.MainTabManager
import com.fenleza.business.home.reddot.RedDotListener
import com.fenleza.business.home.reddot.TabRedDotManager
import com.fenleza.business.home.toolentrancev2.HomeToolEntranceV2Fragment
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.MainTabItem
import com.fenleza.middleware.account.AccountContext
import com.fenleza.middleware.account.AccountManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ss.android.agilelogger.ALog
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * 主容器 Fragment
 *
 */
class MainContainerFragment : Fragment(), SchemaHandler {

    /**
     * Holds views by resource id so findCachedView skips repeated findViewById calls. The entries
     * point into the current view hierarchy, so the map must be cleared once the view is
     * destroyed.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Created in onAttach and kept across view recreation, so it is null only before attach; every
     * use goes through safe calls. It supplies the tab item per position, index lookups by tab id
     * and the cached page fragments.
     */
    private var tabAdapter: MainTabFragmentStateAdapter? = null
    /**
     * Lazy, so the shared RedDotViewModel is fetched against this fragment's lifecycle only on
     * first use through getRedDotViewModel.
     */
    private val redDotViewModelLazy = lazy {
        SharedViewModelProvider().get(lifecycle, RedDotViewModel::class.java)
    }

    /**
     * Controls the dot view inside the My tab's custom view. Each callback returns quietly if the
     * My tab, its custom view or the dot view cannot be found, for example before the mediator has
     * built the tabs.
     */
    private val tabStatusController = TabRedDotManager(object : RedDotListener {
        override fun showRedDot() {
            // While MainTabExp is enabled, this listener never shows the dot.
            if (MainTabExp.get().enable) {
                return
            }
            // The dot is not shown while My is already the selected tab.
            if (getCurrentTabId() == MainTabItem.TAB_MY.tabId) {
                return
            }
            val myTab = findTabById(MainTabItem.TAB_MY.tabId) ?: return
            val customView = myTab.customView ?: return
            val tabDot = customView.findViewById<View>(HomeResources.ViewIds.tabDot)
            tabDot?.visible()
        }

        // Unlike showRedDot, this has no experiment check, so it hides the dot under both tab
        // styles.
        override fun hideRedDot() {
            val myTab = findTabById(MainTabItem.TAB_MY.tabId) ?: return
            val customView = myTab.customView ?: return
            val tabDot = customView.findViewById<View>(HomeResources.ViewIds.tabDot)
            tabDot?.gone()
        }
    })

    /**
     * Added to AccountManager in registerListeners and removed in unregisterListeners. The
     * overload without arguments restarts the red-dot manager, while the overload with a source
     * dismisses the dot; both call super first.
     */
    private val accountListener = object : LoginStateMonitor() {
        override fun onLoginChanged() {
            super.onLoginChanged()
            tabStatusController.start()
        }
        override fun onLoginChanged(source: String?) {
            super.onLoginChanged(source)
            tabStatusController.dismissRedDot()
        }
    }

    // ==================== 生命周期方法 ====================

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "onAttach: $context")
        // Built here, before onCreateView, so setupViewPagerAndTabs can hand the same instance to
        // the ViewPager2 and to the mediator's configure callback.
        tabAdapter = MainTabFragmentStateAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(HomeResources.LayoutIds.layoutMain, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        // Must run first: attaching the mediator populates the tabs from the adapter, and both the
        // creation-progress assem's setTab and switchDefaultTab look tabs up by id.
        setupViewPagerAndTabs()
        // Mounts the creation-progress assem into the tab layout container and the avatar entrance
        // assem into its own container.
        assembleFragment {
            val supervisor = uiContentAssem(this@MainContainerFragment) {
                assemClass(MainTabCreationProgressAssem::class)
                containerId(HomeResources.ViewIds.tabLayout)
            }
            // Only the first creation-progress assem gets the My tab. It receives null when no My
            // tab exists, and the call is skipped entirely when no such assem was mounted.
            val assems = supervisor?.getAssemList()?.filterIsInstance<MainTabCreationProgressAssem>()
            val creationProgressAssem = assems?.firstOrNull()
            creationProgressAssem?.setTab(findTabById(MainTabItem.TAB_MY.tabId))
            uiContentAssem(this@MainContainerFragment) {
                assemClass(MainPageAvatarBottomEntranceAssem::class)
                containerId(HomeResources.ViewIds.avatarEntrance)
            }
        }
        // Runs after the assems are mounted, so the selection listener fired by this first
        // selection can already look up their abilities.
        switchDefaultTab()
        // Badge state is initialised only after every tab custom view, and so every badge
        // controller, has been attached.
        getRedDotViewModel().initTabBadge()
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView")
        // The adapter outlives the view because it is kept in tabAdapter, so the pager is detached
        // from it before the view is torn down.
        unregisterListeners()
        (findCachedView(HomeResources.ViewIds.viewPager) as? ViewPager2)?.adapter = null
        // The cache is cleared after super, so lookups made during teardown still reach the old
        // views, and the next view gets fresh lookups.
        super.onDestroyView()
        clearCachedViews()
    }

    /**
     * Listeners are registered on every resume but removed only in onDestroyView.
     */
    override fun onResume() {
        super.onResume()
        AISelfShowModel.fetchDigitalAvatar()
        registerListeners()
        showPraiseIfNeeded()
    }

    // ==================== ViewPager2 和 TabLayout 初始化 ====================

    private fun setupViewPagerAndTabs() {
        // With isSaveEnabled false, the pager does not restore its own page; the visible page
        // after recreation comes from switchDefaultTab. offscreenPageLimit 4 keeps up to four
        // pages on each side of the current one alive.
        findCachedView(HomeResources.ViewIds.viewPager)?.let { view ->
            (view as ViewPager2).apply {
                isSaveEnabled = false
                offscreenPageLimit = 4
                isUserInputEnabled = false  // 禁用用户滑动切换，仅可通过 Tab 点击
                setPageTransformer(null)
                adapter = tabAdapter
            }
        }
        // Only under the enabled experiment with the classic style does the tab strip get a start
        // and end inset of 16dp, converted to pixels and rounded.
        if (MainTabExp.get().enable && LocaleConfig.isClassicTabStyle()) {
            findCachedView(HomeResources.ViewIds.tabLayout)?.let {
                it as TabLayout
                dpToPx(16).roundToInt().let { sp ->
                    it.setSpacing(start = sp, end = sp)
                }
            }
        }
        // 监听 Tab 选中状态变化
        findCachedView(HomeResources.ViewIds.tabLayout)?.let { view ->
            (view as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Selecting and reselecting a tab both report it as selected and then ask the
                // avatar entrance ability to show itself. Unselecting only reports the change.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    ALog.d(TAG, "onTabSelected: ${tab?.position}")
                    onTabSelectionChanged(tab, true)
                    AssemProviderUtils.getAbility(
                        this@MainContainerFragment.providerScope(),
                        IMainPageAvatarBottomEntranceAbility::class.java,
                        null
                    )?.show()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    ALog.d(TAG, "onTabUnselected: ${tab?.position}")
                    onTabSelectionChanged(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    ALog.d(TAG, "onTabReselected: ${tab?.position}")
                    onTabSelectionChanged(tab, true)
                    AssemProviderUtils.getAbility(
                        this@MainContainerFragment.providerScope(),
                        IMainPageAvatarBottomEntranceAbility::class.java,
                        null
                    )?.show()
                }
            })
        }

        // 设置 TabLayoutMediator
        TabLayoutMediator(
            findCachedView(HomeResources.ViewIds.tabLayout) as TabLayout,
            findCachedView(HomeResources.ViewIds.viewPager) as ViewPager2,
            true,
            false
        ) { tab, position ->
            // 根据 Tab 类型设置不同的 UI
            when (tabAdapter?.getTabItem(position)) {
                // The mediator is built with autoRefresh true and smoothScroll false, and it calls
                // this for each position whenever it (re)creates tabs. An item with no branch here
                // keeps the default tab view, and a null item (no adapter) does too.
                MainTabItem.TAB_HOME -> addHomeTabView(tab, position)
                MainTabItem.TAB_CREATION -> addCreationTabView(tab, position)
                MainTabItem.TAB_FOLLOW -> addFollowTabView(tab, position)
                MainTabItem.TAB_TOOLS -> addToolsTabView(tab, position)
                MainTabItem.TAB_NOTICE -> addNoticeTabView(tab, position)
                MainTabItem.TAB_MY -> addMyTabView(tab, position)
                else -> {}
            }
        }.attach()

        // Runs after attach because it reaches the tab strip child and the creation tab's view,
        // which exist only once the tabs are built. It lets content such as the creation tab draw
        // outside its bounds.
        clipTabLayoutChildren()
        // The tools tab width is reset only outside the experiment.
        if (!MainTabExp.get().enable) {
            resetToolsTabWidth()
        }
    }

    /**
     * 关闭 TabLayout、其 Tab 容器以及创作 Tab 的裁剪，使内容可以绘制到边界之外。
     */
    private fun clipTabLayoutChildren() {
        (findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout)?.clipChildren = false
        (findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout)?.clipToPadding = false
        ((findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout)?.getChildAt(0) as? ViewGroup)?.clipChildren = false
        ((findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout)?.getChildAt(0) as? ViewGroup)?.clipToPadding = false
        // findTabById returns null when the adapter has no creation tab, so the last two lines do
        // nothing in that case.
        val creationTab = findTabById(MainTabItem.TAB_CREATION.tabId)
        (creationTab?.view as? ViewGroup)?.clipChildren = false
        (creationTab?.view as? ViewGroup)?.clipToPadding = false
    }

    /**
     * 重置「工具」Tab 的宽度相关参数。
     */
    private fun resetToolsTabWidth() {
        // Makes the tools tab wrap its content with weight 0, so in a weighted strip it does not
        // take an equal share of the width. Nothing happens if the adapter has no tools tab.
        val toolsTab = findTabById(MainTabItem.TAB_TOOLS.tabId) ?: return
        toolsTab.customView?.let { customView ->
            val layoutParams = customView.layoutParams
            layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning the layout params back requests a new layout, so the width change takes
            // effect.
            customView.layoutParams = layoutParams
        }
        toolsTab.view?.let { tabView ->
            val layoutParams = tabView.layoutParams as? LinearLayout.LayoutParams
            layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.weight = 0f
            tabView.layoutParams = layoutParams
        }
    }

    // ==================== Tab 视图添加方法 ====================

    private fun addHomeTabView(tab: TabLayout.Tab?, position: Int) {
        // Every tab builder starts the same way. It returns on a null tab or a missing tab layout,
        // picks the with-dot layout only under the experiment with a non-classic style, and
        // inflates against the tab layout without attaching, so the tab layout's params are used.
        if (null == tab) {
            return
        }
        val tabLayout = findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout ?: return
        val layoutRes = if (MainTabExp.get().enable && !LocaleConfig.isClassicTabStyle()) {
            HomeResources.LayoutIds.layoutTabWithDot
        } else {
            HomeResources.LayoutIds.layoutTab
        }
        val view = LayoutInflater.from(context).inflate(layoutRes, tabLayout, false)
        view?.findViewById<ImageView>(HomeResources.ViewIds.tabIcon)?.setImageResource(HomeResources.DrawableIds.iconHome)
        view?.findViewById<TextView>(HomeResources.ViewIds.tabText)?.text =
            getString(HomeResources.StringIds.titleHome)
        // The click listener on the custom view takes the tap, so changing the selection is left
        // to onTabNavigated rather than to the default tab click.
        view?.setOnClickListener {
            onTabNavigated(tab, position)
        }
        tab.customView = view
    }

    private fun addFollowTabView(tab: TabLayout.Tab?, position: Int) {
        if (null == tab) {
            return
        }
        val tabLayout = findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout ?: return
        val layoutRes = if (MainTabExp.get().enable && !LocaleConfig.isClassicTabStyle()) {
            HomeResources.LayoutIds.layoutTabWithDot
        } else {
            HomeResources.LayoutIds.layoutTab
        }
        val view = LayoutInflater.from(context).inflate(layoutRes, tabLayout, false)
        view?.findViewById<ImageView>(HomeResources.ViewIds.tabIcon)?.setImageResource(HomeResources.DrawableIds.iconFollow)
        view?.findViewById<TextView>(HomeResources.ViewIds.tabText)?.text =
            getString(HomeResources.StringIds.titleFollow)
        view?.setOnClickListener {
            onTabNavigated(tab, position)
        }
        tab.customView = view
        // The badge is anchored to the icon in the experiment style and to the title otherwise;
        // the anchor's parent is hard-cast to ViewGroup.
        val badgeAnchorView = when {
            MainTabExp.get().enable && !LocaleConfig.isClassicTabStyle() -> view?.findViewById<View>(HomeResources.ViewIds.tabIcon) // Use the icon as badge anchor in the experiment tab style
            else -> view?.findViewById<View>(HomeResources.ViewIds.tabText)
        }
        badgeAnchorView?.let { anchor ->  // Attach badge controller for red dot management
            val controller = TabBadgeController(anchor.context)
            // Binds a TabBadgeController to the anchor and its parent, passing this fragment, the
            // key "follow" and a lambda that reads followBadge from the shared view model.
            controller.attach(this, anchor, anchor.parent as ViewGroup, "follow") {
                getRedDotViewModel().followBadge
            }
        }
    }

    private fun addCreationTabView(tab: TabLayout.Tab?, position: Int) {
        if (null == tab) {
            return
        }
        val tabLayout = findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout ?: return
        val layoutRes = if (MainTabExp.get().enable && !LocaleConfig.isClassicTabStyle()) {
            HomeResources.LayoutIds.layoutTabWithDot
        } else {
            HomeResources.LayoutIds.layoutTab
        }
        val view = LayoutInflater.from(context).inflate(layoutRes, tabLayout, false)
        view?.findViewById<ImageView>(HomeResources.ViewIds.tabIcon)?.setImageResource(HomeResources.DrawableIds.iconCreation)
        view?.findViewById<TextView>(HomeResources.ViewIds.tabText)?.text =
            getString(HomeResources.StringIds.titleFeatured)
        view?.setOnClickListener {
            onTabNavigated(tab, position)
        }
        tab.customView = view
        val badgeAnchorView = when {
            MainTabExp.get().enable && !LocaleConfig.isClassicTabStyle() -> view?.findViewById<View>(HomeResources.ViewIds.tabIcon) // Use the icon as badge anchor in the experiment tab style
            else -> view?.findViewById<View>(HomeResources.ViewIds.tabText)
        }
        badgeAnchorView?.let { anchor ->  // Attach badge controller for red dot management
            val controller = TabBadgeController(anchor.context)
            // This tab uses the key "featured" and creationBadge, matching its titleFeatured title
            // even though its item is TAB_CREATION.
            controller.attach(this, anchor, anchor.parent as ViewGroup, "featured") {
                getRedDotViewModel().creationBadge
            }
        }
    }

    private fun addNoticeTabView(tab: TabLayout.Tab?, position: Int) {
        if (null == tab) {
            return
        }
        val tabLayout = findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout ?: return
        val layoutRes = if (MainTabExp.get().enable && !LocaleConfig.isClassicTabStyle()) {
            HomeResources.LayoutIds.layoutTabWithDot
        } else {
            HomeResources.LayoutIds.layoutTab
        }
        val view = LayoutInflater.from(context).inflate(layoutRes, tabLayout, false)
        view?.findViewById<ImageView>(HomeResources.ViewIds.tabIcon)?.setImageResource(HomeResources.DrawableIds.iconNotice)
        view?.findViewById<TextView>(HomeResources.ViewIds.tabText)?.text =
            getString(HomeResources.StringIds.titleNotice)
        view?.setOnClickListener {
            // Logged-in users navigate normally. Otherwise the login dialog is shown with a
            // callback that selects this same position without the from-page statistics, and the
            // click is tracked with response 2; if the context is null, nothing happens.
            if (AccountManager.isLogin()) {
                onTabNavigated(tab, position)
            } else {
                val activity = context ?: return@setOnClickListener
                ServiceLocator.get(ILoginDialogService::class)?.showDialog(
                    activity,
                    emptyMap(),
                    { selectTabAt(position, false) }
                )
                // The click_response values used here are 0 for switching tabs, 1 for tapping the
                // selected tab and 2 for a tap that needs login.
                trackMainTabClick(MainTabItem.TAB_NOTICE, 2)
            }
        }
        tab.customView = view
        view?.let { noticeView ->
            val badgeAnchor = when {
                MainTabExp.get().enable && !LocaleConfig.isClassicTabStyle() -> noticeView.findViewById<View>(HomeResources.ViewIds.tabIcon) // Use the icon as badge anchor in the experiment tab style
                else -> noticeView.findViewById<View>(HomeResources.ViewIds.tabText)
            }
            badgeAnchor?.let { anchor ->  // Attach badge controller
                val controller = TabBadgeController(anchor.context)
                controller.attach(this, anchor, anchor.parent as ViewGroup, "notification") {
                    getRedDotViewModel().noticeBadge
                }
            }
        }
    }

    private fun addMyTabView(tab: TabLayout.Tab?, position: Int) {
        if (null == tab) {
            return
        }
        val tabLayout = findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout ?: return
        val useFoldExp = MainTabExp.get().enable && !LocaleConfig.isClassicTabStyle()
        val layoutRes = if (useFoldExp) {
            HomeResources.LayoutIds.layoutMyTabWithDot
        } else {
            HomeResources.LayoutIds.layoutMyTab
        }
        val view = LayoutInflater.from(context).inflate(layoutRes, tabLayout, false)
        // The My tab icon is set only in the experiment style; otherwise the layoutMyTab layout's
        // own content is shown.
        if (MainTabExp.get().enable && !LocaleConfig.isClassicTabStyle()) {
            view?.findViewById<ImageView>(HomeResources.ViewIds.tabIcon)?.setImageResource(HomeResources.DrawableIds.iconMy)
        }
        view?.findViewById<TextView>(HomeResources.ViewIds.tabText)?.text =
            getString(HomeResources.StringIds.titleMy)
        view?.setOnClickListener {
            // Same login gate as the notice tab, tracked as TAB_MY with response 2.
            if (AccountManager.isLogin()) {
                onTabNavigated(tab, position)
            } else {
                val activity = context ?: return@setOnClickListener
                ServiceLocator.get(ILoginDialogService::class)?.showDialog(
                    activity,
                    emptyMap(),
                    { selectTabAt(position, false) }
                )
                trackMainTabClick(MainTabItem.TAB_MY, 2)
            }
        }

        // The long-press shortcut is installed only when the service exists and reports isLocal()
        // at the time the tab is built.
        val projectService = ServiceLocator.get(SpProjectService::class)
        if (projectService != null && projectService.isLocal()) {
            view?.setOnLongClickListener {
                ServiceLocator.get(SpProjectService::class)?.goToProject()
                true
            }
        }
        tab.customView = view
    }

    private fun addToolsTabView(tab: TabLayout.Tab?, position: Int) {
        if (null == tab) {
            return
        }
        val tabLayout = findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout ?: return
        // The tools tab never changes the page. A debounced tap tracks click_tool_port and shows
        // HomeToolEntranceV2Fragment as a dialog on the activity's fragment manager; nothing opens
        // if the fragment is detached.
        val view = LayoutInflater.from(context).inflate(HomeResources.LayoutIds.layoutToolsTab, tabLayout, false)
        view?.findViewById<ImageView>(HomeResources.ViewIds.tabIcon)?.setImageResource(HomeResources.DrawableIds.iconTools)
        view?.setScaleOnTouch()
        view?.setDebouncedClickListener {
            trackToolPortClick()
            activity?.run {
                val fragmentManager = supportFragmentManager
                HomeToolEntranceV2Fragment().show(fragmentManager, "HomeToolEntranceV2Fragment")
            }
        }
        tab.customView = view
    }

    // ==================== 事件处理方法 ====================

    private fun onTabSelectionChanged(tab: TabLayout.Tab?, selected: Boolean) {
        // Called by the tab listener for select, unselect and reselect. It returns quietly if the
        // tab or its adapter item is missing.
        if (null == tab) {
            return
        }
        val position = tab.position
        val tabItem = tabAdapter?.getTabItem(position)
        if (null == tabItem) {
            return
        }
        // For any non-creation tab, on selection and on unselection alike, the experiment with
        // creation or follow as the second tab restores the light status bar.
        if (tabItem != MainTabItem.TAB_CREATION) {
            if (MainTabExp.get().enable && (MainTabExp.get().secondTabIsCreation || MainTabExp.get().secondTabIsFollow)) {
                setImmersiveMode(false)
            }
        }
        // Only selecting My, not leaving it, tells the red-dot manager and the view model that the
        // tab was entered.
        if (tabItem == MainTabItem.TAB_MY) {
            if (selected) {
                notifyTabHidden()
                getRedDotViewModel().onEnterTab(MainTabItem.TAB_MY)
            }
        }
        // findHomeTabAt may return null, in which case no page is informed.
        val homeTab = tabAdapter?.findHomeTabAt(position)
        homeTab?.onSelectedChanged(selected)
        // The ability is looked up again for each use. bindTab always runs, but showProgress runs
        // only when recordStatus is known; a missing ability yields null and skips it.
        AssemProviderUtils.getAbility(providerScope(), IMainTabCreationProgressAbility::class.java, null)
            ?.bindTab(tab, tabItem)
        when (AssemProviderUtils.getAbility(providerScope(), IMainTabCreationProgressAbility::class.java, null)?.recordStatus) {
            RecordStatus.Unknown, null -> {}
            else -> AssemProviderUtils.getAbility(providerScope(), IMainTabCreationProgressAbility::class.java, null)
                ?.showProgress()
        }
        // Posted for both directions, so a switch from A to B posts (A, false) and (B, true) in
        // the order TabLayout dispatches them.
        MainTabSelectEvent(tabItem.tabId, selected).postEvent()
    }

    private fun getRedDotViewModel(): RedDotViewModel = redDotViewModelLazy.value

    /**
     * Entry point for custom view clicks. If the page fragment for the position is not available,
     * the click neither tracks nor selects anything.
     */
    private fun onTabNavigated(tab: TabLayout.Tab?, position: Int) {
        if (null == tab) {
            return
        }
        val tabItem = tabAdapter?.getTabItem(position)
        if (null == tabItem) {
            return
        }
        val homeTab = tabAdapter?.findHomeTabAt(position) ?: return
        // Tapping the selected tab tracks response 1 and reports the page visible. Otherwise the
        // click is tracked as 0, and selectTab synchronously fires onTabSelectionChanged before
        // the page gets onVisibilityChanged(false) and the progress ability gets the tab and
        // position.
        if (tab.isSelected) {
            trackMainTabClick(tabItem, 1)
            homeTab.onVisibilityChanged(true)
        } else {
            trackMainTabClick(tabItem, 0)
            selectTabAt(position, false)
            homeTab.onVisibilityChanged(false)
            AssemProviderUtils.getAbility(providerScope(), IMainTabCreationProgressAbility::class.java, null)
                ?.setTabProgress(tab, position)
        }
    }

    private fun trackMainTabClick(tab: MainTabItem, clickResponse: Int) {
        // Builds the click_main_tab event from the item's statistic name and the response code
        // chosen by the caller.
        val params = JSONObject().apply {
            put("tab_type", tab.tabStatisticName)
            put("click_response", clickResponse)
        }
        CommonEventTracker.trackWithContext(
            "click_main_tab",
            params,
            context = context
        )
    }

    /**
     * Only four tab ids map to a statistic name; any other id, including follow, notice, tools or
     * an empty string, is sent as "".
     */
    private fun trackLaunchTab(tabId: String) {
        val params = JSONObject().apply {
            put(
                "main_tab",
                when (tabId) {
                    MainTabItem.TAB_INSPIRE.tabId -> MainTabItem.TAB_INSPIRE.tabStatisticName
                    MainTabItem.TAB_CREATION.tabId -> MainTabItem.TAB_CREATION.tabStatisticName
                    MainTabItem.TAB_HOME.tabId -> MainTabItem.TAB_HOME.tabStatisticName
                    MainTabItem.TAB_MY.tabId -> MainTabItem.TAB_MY.tabStatisticName
                    else -> ""
                }
            )
        }
        CommonEventTracker.trackWithContext(
            "launch_landing_main_tab",
            params,
            context = context
        )
    }

    /**
     * Sent with an empty parameter object.
     */
    private fun trackToolPortClick() {
        val params = JSONObject()
        CommonEventTracker.trackWithContext(
            "click_tool_port",
            params,
            context = context
        )
    }

    // ==================== 页面跳转方法 ====================

    override fun handleIntent(intent: Intent?) {
        // Handles a new intent with four cases. A logged-out user whose landing tab is My is sent
        // to login with no tab change. A logged-out user on My with a blank target goes back to
        // position 0. An id the adapter does not know changes nothing. Otherwise the tab is
        // selected with from-page statistics and the intent is forwarded to that tab's page.
        super.handleIntent(intent)
        // Only the first value of the parsed pair is used; this call passes false as its first
        // flag, while switchDefaultTab passes true.
        val defaultTab = MainTabManager.parseLandingTabs(intent, false, false).first
        val isLogin = AccountManager.isLogin()
        ALog.i(TAG, "onNewIntent: $defaultTab, $isLogin")
        if (!isLogin && defaultTab == MainTabItem.TAB_MY.tabId) {
            ServiceLocator.get(AccountContext::class)?.gotoLogin(true)
            return
        }
        if (!isLogin && defaultTab.isBlank()) {
            if (tabAdapter?.getTabItem(getSelectedTabPosition()) == MainTabItem.TAB_MY) {
                // Example: a logged-out user still on My who receives an intent with no tab
                // selects position 0, and that intent is not forwarded to any page.
                selectTabAt(0, true)
                return
            }
        }
        val tabIndex = tabAdapter?.indexOfTab(defaultTab) ?: -1
        ALog.i(TAG, "onNewIntent: $tabIndex")
        if (tabIndex < 0) {
            return
        }
        selectTabAt(tabIndex, true)
        tabAdapter?.findHomeTabAt(tabIndex)?.let { tab ->
            tab.handleIntent(intent)
        }
    }

    /**
     * A schema without a model or a source animation element is ignored. Any exception is logged
     * and reported rather than thrown to the caller.
     */
    override fun handleSchema(model: HomeSchemaModel?) {
        try {
            if (model == null) {
                return
            }
            val anim = model.sourceAnimElement
            if (anim == null) {
                return
            }
            // A publish source animates only when the selected page is a HomeTabFragment or
            // FollowTabFragment. Any other case hands the animation element to the
            // creation-progress ability, if present.
            if (model.isFromPublish) {
                var fragment: Fragment? = null
                if (tabAdapter != null) {
                    fragment = tabAdapter!!.getCachedFragment(getSelectedTabPosition())
                }
                ALog.i(TAG, "doPageTransition: publish, $fragment")
                if (fragment is HomeTabFragment) {
                    fragment.animateFromSource(anim, model)
                } else if (fragment is FollowTabFragment) {
                    fragment.animateFromSource(anim, model)
                }
            } else {
                val ability = AssemProviderUtils.getAbility(providerScope(), IMainTabCreationProgressAbility::class.java, null)
                ALog.i(TAG, "doPageTransition: do creation, $ability")
                ability?.bindSourceAnim(anim)
            }
        } catch (ex: Throwable) {
            ALog.w(TAG, ex)
            ApmErrorReporter.reportThrowable(ex)
        }
    }

    /**
     * Paired with unregisterListeners. It starts the red-dot manager, refreshes the notice badge
     * and listens for login changes.
     */
    private fun registerListeners() {
        tabStatusController.start()
        getRedDotViewModel().refreshNoticeBadge()
        AccountManager.addListener(accountListener)
    }

    private fun notifyTabHidden() {
        tabStatusController.onTabClicked()
    }

    private fun unregisterListeners() {
        tabStatusController.unregisterInboxListener()
        AccountManager.removeListener(accountListener)
    }

    /**
     * The user id falls back as the existing comment notes; the other two arguments are passed as
     * fixed values.
     */
    private fun showPraiseIfNeeded() {
        val service = ServiceLocator.get(IPraiseService::class)
        // A missing user id is passed as 0.
        service?.tryShowPraiseDialog(AccountManager.getUserId() ?: 0L, 100L, "")
    }

    /**
     * An unknown id yields -1, and TabLayout.getTabAt returns null for out-of-range indexes. The
     * result is also null before the view exists, since no tab layout is found then.
     */
    private fun findTabById(tabId: String): TabLayout.Tab? {
        val index = tabAdapter?.indexOfTab(tabId) ?: -1
        val tabLayout = findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout
        return tabLayout?.getTabAt(index)
    }

    /**
     * Statistics are applied before the tab lookup, so they are set even when the position has no
     * tab. The flag does not affect scrolling: the mediator always switches pages without smooth
     * scroll.
     */
    private fun selectTabAt(targetPosition: Int, smoothScroll: Boolean) {
        applyFromPageStatistics(smoothScroll, targetPosition)
        val tabLayout = findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout ?: return
        val targetTab = tabLayout.getTabAt(targetPosition) ?: return
        ((findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout))?.selectTab(targetTab)
    }

    /**
     * With smooth true and from_page set to "x" in the arguments, the page's enter-from becomes
     * "x" and from_method is added to its stay-time params. With smooth false, from_method is
     * added as "" and enter-from is left unchanged. Pages that are not BaseStatisticsFragment, or
     * not yet cached, are skipped.
     */
    private fun applyFromPageStatistics(smooth: Boolean, position: Int) {
        val fromPage = if (smooth) (arguments?.getString("from_page") ?: "") else ""
        val fromMethod = if (smooth) (arguments?.getString("from_method") ?: "") else ""
        (tabAdapter?.getCachedFragment(position) as? BaseStatisticsFragment)?.run {
            if (fromPage.isNotEmpty()) {
                setEnterFrom(fromPage)
            }
            getStayTimeParams().addParam(Pair("from_method", fromMethod))
        }
    }

    /**
     * Falls back to 0 only when there is no tab layout. A layout with no selection reports -1,
     * which is returned as is.
     */
    private fun getSelectedTabPosition(): Int {
        return (findCachedView(HomeResources.ViewIds.tabLayout) as? TabLayout)?.selectedTabPosition ?: 0
    }

    /**
     * Returns the adapter's cached fragment for the selected position, or null when the adapter
     * has none.
     */
    fun getCurrentFragment(): Fragment? {
        return tabAdapter?.getCachedFragment(getSelectedTabPosition())
    }

    /**
     * Runs once per view from onViewCreated using the activity's launch intent. The launch tab is
     * tracked before the login check, and a logged-out user landing on My is sent to login without
     * any selection.
     */
    private fun switchDefaultTab() {
        val parsedTabs = MainTabManager.parseLandingTabs(activity?.intent, true, false)
        val defaultTab = parsedTabs.first
        trackLaunchTab(defaultTab)
        val isLogin = AccountManager.isLogin()
        ALog.i(TAG, "switchDefaultTab: $defaultTab, $isLogin")
        if (!isLogin && defaultTab == MainTabItem.TAB_MY.tabId) {
            ServiceLocator.get(AccountContext::class)?.gotoLogin(true)
            return
        }
        val tabIndex = tabAdapter?.indexOfTab(defaultTab) ?: -1
        // Example: a landing id the adapter does not know gives index -1, so position 0 is
        // selected instead.
        selectTabAt(if (tabIndex >= 0) tabIndex else 0, true)
    }

    // ==================== 公共方法 ====================

    /**
     * 设置沉浸式模式
     *
     * @param enabled 是否启用沉浸式模式
     */
    fun setImmersiveMode(enabled: Boolean) {
        // Enabled drops dark status bar icons and disabled applies the light status bar. The
        // activity may be null here; any throwable is reported instead of crashing the caller.
        try {
            if (enabled) {
                StatusBarHelper.disableDarkIcons(activity)
            } else {
                StatusBarHelper.applyLightStatusBar(activity)
            }
        } catch (ex: Throwable) {
            ApmErrorReporter.reportThrowable(ex)
        }
    }

    /**
     * 查找缓存的 View
     *
     * @param viewId View 的 ID
     * @return 对应的 View
     */
    fun findCachedView(viewId: Int): View? {
        // Misses are not cached, so an id absent from the view is searched again on each call. The
        // method returns null before onCreateView and after the cache is cleared while the view is
        // gone.
        var view = viewCache[viewId]
        if (view == null) {
            view = getView()?.findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    /**
     * 获取当前 Tab 的 ID
     *
     * @return Tab ID 字符串
     */
    fun getCurrentTabId(): String {
        // Returns "" when there is no adapter or no item at the selected position.
        val position = getSelectedTabPosition()
        return tabAdapter?.getTabItem(position)?.tabId ?: ""
    }

    /**
     * 清除缓存的 View
     */
    fun clearCachedViews() {
        // Called from onDestroyView so that cached views of a destroyed hierarchy are not handed
        // out later.
        viewCache.clear()
    }

    companion object {
        private const val TAG = "MainContainerFragment"
    }
}
