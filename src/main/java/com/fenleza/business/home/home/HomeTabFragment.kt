/*
 * Builds the home screen's top tab bar over a ViewPager2 of child tab fragments, plus the search,
 * add-friend and publish entrances beside it. The fragment creates its HomeTabFragmentAdapter in
 * onAttach. onViewCreated then applies the top inset, wires the pager and TabLayout, picks the
 * landing tab, and posts creation of the two slide animation objects to the tab layout's queue.
 * Tab taps and swipes both reach the same TabLayout listener, which forwards the selection to the
 * child fragment, posts a HomeTabSelectEvent and logs a switch_home_tab event. A shared flag stops
 * a tapped switch from also being logged as a slide.
 */
package com.fenleza.business.home.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.SharedViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.home.R
import com.fenleza.business.home.followtab.FollowTabFragment
import com.fenleza.business.home.home.anim.HomeTabIndicatorSlideAnim
import com.fenleza.business.home.home.anim.HomeTabTextSlideAnim
import com.fenleza.business.home.home.badge.TabBadgeController
import com.fenleza.business.home.home.event.HomeTabSelectEvent
import com.fenleza.business.home.inspire.InspireTabFragment
import com.fenleza.business.home.main.landing.MainTabManager
import com.fenleza.resource.ResourceStrings
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.MainTabItem
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.fenleza.fly.roma.RecUserDetailSchemeModel
import com.fenleza.fly.roma.SearchSchemaModel
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.experiment.AddFriendsExperiment
import com.bytedance.flow.butterfly.experiment.HomepageFollowTabExp
import com.bytedance.flow.butterfly.experiment.MainTabExp
import com.bytedance.flow.butterfly.experiment.SearchEntranceExperiment
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.home.tab.MainTabCallback
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.profile.recommendUser.CrossFadeHelper
import com.bytedance.flow.butterfly.profile.recommendUser.RecUserMobUtils
import com.bytedance.flow.butterfly.reddot.RedDotViewModel
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.route2.routeModelWithOptions
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.appContext
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.applySpacing
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

class HomeTabFragment : Fragment(), MainTabCallback {

    /**
     * Private extension functions on HomeTabFragment. Because they are nested in the class, they
     * can read and write its private fields such as adapter, textSlideAnim and indicatorSlideAnim.
     */
    companion object {

        /**
         * Exposes the fragment's adapter field under a distinct name. It is needed inside scope
         * functions whose receiver has its own adapter property, as in setupViewPager's
         * ViewPager2.run block.
         */
        private val HomeTabFragment.adapterOf: HomeTabFragmentAdapter?
            get() = adapter

        private val HomeTabFragment.redDotViewModelOf: RedDotViewModel
            get() {
                MethodCollector.i(11819)
                val it = redDotViewModel
                MethodCollector.o(11819)
                return it
            }


        /**
         * Builds the text slide animation from the tab bar views and registers it as a page change
         * callback on the pager; nothing happens if the view or pager is missing. recommendTab is
         * passed only under the same add-friend rule that setupBottomButtons uses for visibility.
         * The canSwitchTab and shouldInterceptBack lambdas ask the cached child fragment at the
         * given index. They answer false when that child is not cached or does not implement
         * MainTabCallback.
         */
        private fun HomeTabFragment.initTextSlideAnim(showAddFriendEntrance: Boolean) {
            MethodCollector.i(11346)
            view?.findViewById<ViewPager2>(R.id.home_view_pager)?.let { viewPager ->
                textSlideAnim = HomeTabTextSlideAnim(
                    tabContainer = view?.findViewById(R.id.home_tab_container),
                    tabLayout = view?.findViewById(R.id.home_tab_layout),
                    tabIcon = view?.findViewById(R.id.home_tab_indicator),
                    searchTab = view?.findViewById(R.id.home_search_entrance),
                    recommendTab = if (showAddFriendEntrance) view?.findViewById(R.id.home_add_friend_entrance) else null,
                    slideDashView = view?.findViewById(R.id.home_tab_slide_dash),
                    canSwitchTab = {
                        (adapter?.getCachedFragment(it) as? MainTabCallback)?.canSwitchTab()
                            ?: false
                    },
                    shouldInterceptBack = {
                        (adapter?.getCachedFragment(it) as? MainTabCallback)?.shouldInterceptBack()
                            ?: false
                    }
                )

                viewPager.registerOnPageChangeCallback(requireNotNull(textSlideAnim))
            }
            MethodCollector.o(11346)
        }

        /**
         * Builds the indicator slide animation from the tab layout and indicator view, and
         * registers it on the pager so it gets page callbacks alongside the text animation.
         */
        private fun HomeTabFragment.initIndicatorSlide() {
            MethodCollector.i(11187)
            view?.findViewById<ViewPager2>(R.id.home_view_pager)?.let { viewPager ->
                indicatorSlideAnim = HomeTabIndicatorSlideAnim(
                    tabLayout = view?.findViewById(R.id.home_tab_layout),
                    tabIndicator = view?.findViewById(R.id.home_tab_indicator)
                )
                viewPager.registerOnPageChangeCallback(requireNotNull(indicatorSlideAnim))
            }
            MethodCollector.o(11187)
        }

        /**
         * Runs block with the tab layout's bottom edge in pixels, or 0 when the tab layout cannot
         * be found. It returns without calling block once the fragment is being removed or is
         * detached. Any exception thrown by block is reported to ApmErrorReporter rather than
         * rethrown, so a failing caller callback does not escape the posted runnable.
         */
        private inline fun HomeTabFragment.invokeWithTabBottom(crossinline block: (Int) -> Unit) {
            MethodCollector.i(11483)
            if (isRemoving || isDetached) {
                MethodCollector.o(11483)
                return
            }
            try {
                val tabLayout = view?.findViewById<TabLayout>(R.id.home_tab_layout)
                block(tabLayout?.bottom ?: 0)
            } catch (e: Exception) {
                ApmErrorReporter.reportException(e)
            }
            MethodCollector.o(11483)
        }

        /**
         * With smoothScroll, this selects the TabLayout tab, and the attached mediator moves the
         * pager; an index with no tab does nothing. Without smoothScroll, it sets the pager's
         * current item directly. The posted cancelSlideAnimsDeferred then runs on a later
         * main-thread message, so cancelSlideAnims reaches both slide animations only after the
         * jump has been handled.
         */
        private fun HomeTabFragment.selectTabAt(index: Int, smoothScroll: Boolean = true) {
            MethodCollector.i(9354)
            if (smoothScroll) {
                view?.findViewById<TabLayout>(R.id.home_tab_layout)
                    ?.getTabAt(index)
                    ?.let { tab -> view?.findViewById<TabLayout>(R.id.home_tab_layout)?.selectTab(tab) }
            } else {
                view?.findViewById<ViewPager2>(R.id.home_view_pager)?.setCurrentItem(index, false)
                view?.findViewById<ViewPager2>(R.id.home_view_pager)?.post {
                    cancelSlideAnimsDeferred()
                }
            }
            MethodCollector.o(9354)
        }

        /**
         * Thin wrapper that the TabLayout listener calls to pass selection changes to
         * updateTabSelection.
         */
        private fun HomeTabFragment.setTabSelectedState(tab: TabLayout.Tab?, selected: Boolean) {
            MethodCollector.i(11564)
            updateTabSelection(tab, selected)
            MethodCollector.o(11564)
        }

        /**
         * Chooses the tab title font from MainTabExp and the locale's large-font flags. Outside
         * large-font regions and languages both branches pick the same font, so the experiment
         * only changes the result for large-font locales. A view without a tab_title TuxTextView
         * is left alone.
         */
        private fun HomeTabFragment.updateTabTextSize(view: View?) {
            MethodCollector.i(9260)
            if (MainTabExp.get().enable) {
                view?.findViewById<TuxTextView>(R.id.tab_title)?.let {
                    it.setTuxFont(
                        if (LocaleConfig.isRegionWithLargeFont() || LocaleConfig.isLanguageWithLargeFont()) 1042 else 1082
                    )
                }
            } else {
                view?.findViewById<TuxTextView>(R.id.tab_title)?.let {
                    it.setTuxFont(
                        if (LocaleConfig.isRegionWithLargeFont() || LocaleConfig.isLanguageWithLargeFont()) 1052 else 1082
                    )
                }
            }
            MethodCollector.o(9260)
        }

        /**
         * Sets the title text, then attaches a TabBadgeController anchored on the title and owned
         * by this fragment, with badgeKey as its scene and source for the count. The
         * home_tab_content container is looked up with a non-null assertion, so this must only run
         * while the fragment's view exists.
         */
        private fun HomeTabFragment.bindTabBadge(
            textView: TextView,
            stringResId: Int,
            badgeKey: String,
            source: () -> LiveData<Int>
        ) {
            MethodCollector.i(9262)
            val text = textView.context.getString(stringResId)
            textView.text = text

            TabBadgeController(textView.context).attach(
                owner = this,
                anchorView = textView,
                container = view?.findViewById<FrameLayout>(R.id.home_tab_content)!!,
                dotScene = badgeKey,
                number = source
            )
            MethodCollector.o(9262)
        }

        /**
         * Called by TabLayoutMediator for each page; the adapter's MainTabItem at that position
         * picks which custom tab view to build. Items other than follow, inspire and creation, or
         * a missing adapter, leave the tab with its default view.
         */
        private fun HomeTabFragment.configureTab(tab: TabLayout.Tab, position: Int) {
            MethodCollector.i(10576)
            when (adapter?.getTab(position)) {
                MainTabItem.TAB_FOLLOW -> addFollowTab(tab, position)
                MainTabItem.TAB_INSPIRE -> addInspireTab(tab, position)
                MainTabItem.TAB_CREATION -> addFeaturedTab(tab, position)
                else -> Unit
            }
            MethodCollector.o(10576)
        }

        /**
         * The order here matters. The listener is registered before any tabs exist, so the
         * selection that TabLayoutMediator.attach makes while populating tabs reaches it.
         * switchDefaultTab sets the pager's current item before attach, and attach then selects
         * the tab for that item.
         */
        private fun HomeTabFragment.setupViewPager() {
            MethodCollector.i(9104)
            view?.findViewById<ViewPager2>(R.id.home_view_pager)?.run {
                // Turning off saved state keeps the pager from restoring a previous page, so
                // switchDefaultTab decides the start page every time the view is created.
                isSaveEnabled = false
                // Keeps up to two pages on each side of the current one alive.
                offscreenPageLimit = 2
                // Inside this run block an unqualified adapter would be ViewPager2's own property,
                // hence adapterOf.
                adapter = adapterOf
            }

            view?.findViewById<TabLayout>(R.id.home_tab_layout)?.run {
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    // A reselect re-sends the selected state to the child but does not log a
                    // switch.
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        ALog.d("HomeTabFragment", "onTabReselected: ${tab?.position}")
                        setTabSelectedState(tab, true)
                    }

                    // Every selection, whether from a tap, a swipe or a programmatic jump, arrives
                    // here. onSlideTab logs it as a slide unless a tap already logged it.
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        ALog.d("HomeTabFragment", "onTabSelected: ${tab?.position}")
                        setTabSelectedState(tab, true)
                        onSlideTab(tab?.position)
                    }

                    // Tells the child of the tab being left that it is no longer selected.
                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        ALog.d("HomeTabFragment", "onTabUnselected: ${tab?.position}")
                        setTabSelectedState(tab, false)
                    }
                })
            }

            switchDefaultTab()

            TabLayoutMediator(
                view?.findViewById<TabLayout>(R.id.home_tab_layout)!!,
                view?.findViewById<ViewPager2>(R.id.home_view_pager)!!
            ) { tab, position ->
                configureTab(tab, position)
            }.attach()
            MethodCollector.o(9104)
        }

        /**
         * Builds the creation tab's custom view with the featured title and a badge fed by the
         * red-dot view model's creationBadge. The fragment root is passed to inflate only for
         * layout params, without attaching. Taps on the custom view are routed through
         * onFeaturedTabClick.
         */
        private fun HomeTabFragment.addFeaturedTab(tab: TabLayout.Tab, position: Int) {
            MethodCollector.i(9206)
            // Returns early when the tab layout is gone, leaving the tab's default view in place.
            if (view?.findViewById<TabLayout>(R.id.home_tab_layout) == null) {
                MethodCollector.o(9206)
                return
            }
            val tabView =
                LayoutInflater.from(context).inflate(R.layout.item_home_tab, view as? ViewGroup, false)
            tabView?.findViewById<TextView>(R.id.tab_title)?.let {
                bindTabBadge(it, R.string.home_tab_featured, "featured") { redDotViewModelOf.creationBadge }
            }
            updateTabTextSize(tabView)
            tabView?.setOnClickListener { onFeaturedTabClick(tab, position, it) }
            tab.customView = tabView
            MethodCollector.o(9206)
        }

        /**
         * Same structure as addFeaturedTab but without a badge: the title comes from
         * ResourceStrings and taps go through onInspireTabTap.
         */
        private fun HomeTabFragment.addInspireTab(tab: TabLayout.Tab, position: Int) {
            MethodCollector.i(9205)
            if (view?.findViewById<TabLayout>(R.id.home_tab_layout) == null) {
                MethodCollector.o(9205)
                return
            }
            val tabView =
                LayoutInflater.from(context).inflate(R.layout.item_home_tab, view as? ViewGroup, false)
            tabView?.findViewById<TextView>(R.id.tab_title)?.text =
                ResourceStrings.getString(R.string.home_tab_inspire)
            updateTabTextSize(tabView)
            tabView?.setOnClickListener { onInspireTabTap(tab, position, it) }
            tab.customView = tabView
            MethodCollector.o(9205)
        }

        /**
         * Builds the follow tab view with a badge bound to followBadge under the scene key
         * "follow"; onResume calls recheckFollowBadge on the same view model.
         */
        private fun HomeTabFragment.addFollowTab(tab: TabLayout.Tab, position: Int) {
            MethodCollector.i(9148)
            if (view?.findViewById<TabLayout>(R.id.home_tab_layout) == null) {
                MethodCollector.o(9148)
                return
            }
            val tabView =
                LayoutInflater.from(context).inflate(R.layout.item_home_tab, view as? ViewGroup, false)
            tabView?.findViewById<TextView>(R.id.tab_title)?.let {
                bindTabBadge(it, R.string.home_tab_follow, "follow") { redDotViewModelOf.followBadge }
            }
            updateTabTextSize(tabView)
            tabView?.setOnClickListener { onCustomTabClicked(tab, position, it) }
            tab.customView = tabView
            MethodCollector.o(9148)
        }

        /**
         * Computes the add-friend flag with the same rule as setupBottomButtons, then posts the
         * animation setup to the tab layout so it runs on a later main-thread message, after
         * onViewCreated returns. Until then textSlideAnim is null, and setTextSlideLocked,
         * setTextSlideVisible and cancelSlideAnims do nothing for it.
         */
        private fun HomeTabFragment.setupTextSlide() {
            MethodCollector.i(9388)
            val isSecondTabIsFollow = MainTabExp.get().secondTabIsFollow
            SearchEntranceExperiment.get()
            val showAddFriendEntrance = AddFriendsExperiment.get() && !isSecondTabIsFollow
            view?.findViewById<TabLayout>(R.id.home_tab_layout)?.post {
                initTextSlideAnim(showAddFriendEntrance)
            }
            MethodCollector.o(9388)
        }

        /**
         * Posts the indicator setup the same way. Because it is posted after setupTextSlide's
         * runnable, the text animation's page callback is registered on the pager first.
         */
        private fun HomeTabFragment.setupIndicatorSlide() {
            MethodCollector.i(9387)
            view?.findViewById<TabLayout>(R.id.home_tab_layout)?.post {
                initIndicatorSlide()
            }
            MethodCollector.o(9387)
        }

        /**
         * Decides which header entrances show. Example: with search on and the add-friend
         * experiment on but the second tab being follow, showAddFriendEntrance is false. Search
         * then shows, add-friend hides, and publish hides because search is on. With both
         * experiments off, only publish shows.
         */
        private fun HomeTabFragment.setupBottomButtons() {
            MethodCollector.i(9755)
            val isSecondTabIsFollow = MainTabExp.get().secondTabIsFollow
            val showSearchEntrance = SearchEntranceExperiment.get()
            val showAddFriendEntrance = AddFriendsExperiment.get() && !isSecondTabIsFollow
            val isTwinEntrance = MainTabExp.get().enable
            // The publish button only shows when neither side entrance is enabled
            if (!showSearchEntrance && !showAddFriendEntrance) {
                view?.findViewById<RoundedFrameLayout>(R.id.home_publish_button)?.visible()
                view?.findViewById<RoundedFrameLayout>(R.id.home_publish_button)?.setDebouncedClickListener {
                    onPublishClicked()
                }
            } else {
                view?.findViewById<RoundedFrameLayout>(R.id.home_publish_button)?.gone()
            }

            if (showSearchEntrance) {
                // The search label beside the icon appears only in the twin-entrance layout; the
                // entrance itself stays visible either way.
                if (isTwinEntrance) {
                    view?.findViewById<TuxTextView>(R.id.home_search_text)?.visible()
                } else {
                    view?.findViewById<TuxTextView>(R.id.home_search_text)?.gone()
                }
                view?.findViewById<LinearLayout>(R.id.home_search_entrance)?.visible()
                view?.findViewById<LinearLayout>(R.id.home_search_entrance)?.setDebouncedClickListener {
                    onSearchClicked()
                }
            } else {
                view?.findViewById<LinearLayout>(R.id.home_search_entrance)?.gone()
            }

            if (showAddFriendEntrance) {
                view?.findViewById<FrameLayout>(R.id.home_add_friend_entrance)?.visible()
                view?.findViewById<FrameLayout>(R.id.home_add_friend_entrance)?.setDebouncedClickListener {
                    onRecommendClicked()
                }
            } else {
                view?.findViewById<FrameLayout>(R.id.home_add_friend_entrance)?.gone()
            }
            MethodCollector.o(9755)
        }

        /**
         * Handles a tap on a custom tab view; a null tab is ignored. Tapping the selected tab logs
         * click_response 1 and re-notifies its child as visible without changing pages. Tapping
         * another tab logs click_response 0, which sets suppressSlideReport, before selectTabAt
         * scrolls there. This order keeps the onTabSelected that follows from logging a second,
         * slide event.
         */
        private fun HomeTabFragment.onTabClicked(tab: TabLayout.Tab?, position: Int) {
            MethodCollector.i(9309)
            if (tab == null) {
                MethodCollector.o(9309)
                return
            }
            if (tab.isSelected) {
                reportClickTab(position, 1)
                adapter?.getHomeTabFragment(position)?.onVisibilityChanged(true)
            } else {
                reportClickTab(position, 0)
                selectTabAt(position)
                adapter?.getHomeTabFragment(position)?.onVisibilityChanged(true)
            }
            MethodCollector.o(9309)
        }

        /**
         * Tap handler for the follow tab; it forwards to onTabClicked.
         */
        private fun HomeTabFragment.onCustomTabClicked(
            tab: TabLayout.Tab,
            position: Int,
            unusedView: View,
        ) {
            MethodCollector.i(10656)
            onTabClicked(tab, position)
            MethodCollector.o(10656)
        }

        private fun HomeTabFragment.onSearchClicked() {
            MethodCollector.i(12040)
            openSearch()
            MethodCollector.o(12040)
        }

        private fun HomeTabFragment.onRecommendClicked() {
            MethodCollector.i(12136)
            openRecommendUsers()
            MethodCollector.o(12136)
        }

        /**
         * Tap handler for the creation tab; it forwards to onTabClicked.
         */
        private fun HomeTabFragment.onFeaturedTabClick(
            tab: TabLayout.Tab,
            position: Int,
            unusedView: View,
        ) {
            MethodCollector.i(10937)
            onTabClicked(tab, position)
            MethodCollector.o(10937)
        }

        private fun HomeTabFragment.onPublishClicked() {
            MethodCollector.i(11934)
            openPublish()
            MethodCollector.o(11934)
        }

        private fun HomeTabFragment.onInspireTabTap(
            tab: TabLayout.Tab,
            position: Int,
            unusedView: View,
        ) {
            MethodCollector.i(10780)
            // The selection state is checked before onTabClicked runs, so only a tap on the
            // already selected inspire tab logs refresh_idea_plaza.
            if (tab.isSelected) refreshIdeaPlaza()
            onTabClicked(tab, position)
            MethodCollector.o(10780)
        }

        private fun HomeTabFragment.onSlideTab(position: Int?) {
            MethodCollector.i(11672)
            reportSlideTab(position)
            MethodCollector.o(11672)
        }

        /**
         * Runs from the runnable that selectTabAt posts in its non-smooth branch.
         */
        private fun HomeTabFragment.cancelSlideAnimsDeferred() {
            MethodCollector.i(11108)
            cancelSlideAnims()
            MethodCollector.o(11108)
        }
    }


    /**
     * Created in onAttach, before any view exists, so setupViewPager and the tab helpers find it
     * set.
     */
    private var adapter: HomeTabFragmentAdapter? = null
    /**
     * Both animation fields are set by posted runnables after view creation and stay null until
     * then, so every use goes through a null-checked call.
     */
    private var textSlideAnim: HomeTabTextSlideAnim? = null
    private var indicatorSlideAnim: HomeTabIndicatorSlideAnim? = null

    /**
     * Set by reportClickTab when a tap changes tabs and cleared by the next reportSlideTab, which
     * then skips logging. Example: tapping tab 2 while on tab 0 calls reportClickTab(2, 0), which
     * logs "click" and sets the flag. The resulting onTabSelected calls reportSlideTab, which
     * clears the flag and logs nothing.
     */
    private var suppressSlideReport = false


    /**
     * Created on first access, through redDotViewModelOf or onResume.
     */
    private val redDotViewModel: RedDotViewModel by lazy {
        SharedViewModelProvider().get(lifecycle, RedDotViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        MethodCollector.i(8872)
        super.onAttach(context)
        adapter = HomeTabFragmentAdapter(this)
        MethodCollector.o(8872)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MethodCollector.i(8922)
        val view = inflater.inflate(R.layout.fragment_home_tab, container, false)
        MethodCollector.o(8922)
        return view
    }

    override fun onResume() {
        MethodCollector.i(8987)
        super.onResume()
        redDotViewModel.recheckFollowBadge()
        MethodCollector.o(8987)
    }

    /**
     * setupViewPager must run before the two slide setups, because the posted animations read the
     * tabs it creates and register on the pager it configures.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodCollector.i(8986)
        super.onViewCreated(view, savedInstanceState)
        applyTopInset()

        setupViewPager()

        setupTextSlide()

        setupIndicatorSlide()

        setupBottomButtons()
        MethodCollector.o(8986)
    }

    private fun applyTopInset() {
        MethodCollector.i(9053)
        // Top padding is the status bar height plus 12.dp. For example, a 72px status bar with
        // 12.dp() at 36px gives 108px.
        view?.findViewById<FrameLayout>(R.id.home_tab_container)?.applySpacing(
            top = ScreenUtils.statusBarHeight + 12.dp
        )
        MethodCollector.o(9053)
    }

    /**
     * Logs click_go_search before routing to the search screen through the activity.
     */
    private fun openSearch() {
        MethodCollector.i(9792)
        CommonEventTracker.trackWithContext("click_go_search", JSONObject(), context = context)
        SearchSchemaModel().routeModel(activity)
        MethodCollector.o(9792)
    }

    /**
     * Routes to the recommended-users screen with "follow", then reports the add-friend click.
     */
    private fun openRecommendUsers() {
        MethodCollector.i(9837)
        RecUserDetailSchemeModel("follow").routeModel(context)
        RecUserMobUtils.reportClickAddFriend(context)
        MethodCollector.o(9837)
    }

    /**
     * The publish click is always logged first, even when a missing context or activity, or the
     * login check, ends the call early. If LoginInterceptor.showLoginDialog returns true,
     * navigation stops. Otherwise the publish screen opens with the WithOutRecord enter type,
     * falling back to appContext if the context is gone by then.
     */
    private fun openPublish() {
        MethodCollector.i(9839)
        trackPublishClick()
        val currentContext = context ?: run {
            MethodCollector.o(9839)
            return
        }
        if (activity == null) {
            MethodCollector.o(9839)
            return
        }
        // Stops here when a login is needed before publishing
        if (LoginInterceptor.showLoginDialog(
                currentContext,
                mapOf(
                    "source_port" to "home:button_profile",
                    "template_type" to 0,
                    "template_source_type" to 0,
                    "template_id" to 0,
                    "template_block_id" to 0
                ),
                false
            )
        ) {
            MethodCollector.o(9839)
            return
        }
        PublishActivitySchemaModel(PublishActivitySchemaModel.EnterType.WithOutRecord)
            .routeModelWithOptions(context ?: appContext)
        MethodCollector.o(9839)
    }

    private fun refreshIdeaPlaza() {
        MethodCollector.i(10175)
        CommonEventTracker.trackWithContext("refresh_idea_plaza", JSONObject(), context = context)
        MethodCollector.o(10175)
    }

    private fun trackPublishClick() {
        MethodCollector.i(10176)
        CommonEventTracker.trackWithContext(
            "click_start_publish",
            JSONObject(),
            context = context
        )
        MethodCollector.o(10176)
    }

    /**
     * response is 1 when the tapped tab was already selected and 0 when the tap changes tabs. Only
     * 0 sets suppressSlideReport, since a tap on the selected tab fires no onTabSelected to
     * suppress. A null target is read as position 0, and a missing adapter or tab gives an empty
     * tab_type.
     */
    private fun reportClickTab(target: Int?, response: Int) {
        MethodCollector.i(10023)
        if (response == 0) suppressSlideReport = true
        val tabType = adapter?.getTab(target ?: 0)?.tabStatisticName.orEmpty()
        trackTabSwitch(tabType, response, "click")
        MethodCollector.o(10023)
    }

    /**
     * Logs a selection as a "slide" switch, or consumes the flag left by a tap. Selections made by
     * selectTabAt without a tap also land here, such as those from switchDefaultTab and
     * handleIntent, and are logged as slides.
     */
    private fun reportSlideTab(target: Int?) {
        MethodCollector.i(9957)
        if (suppressSlideReport) {
            suppressSlideReport = false
        } else {
            val tabType = adapter?.getTab(target ?: 0)?.tabStatisticName.orEmpty()
            trackTabSwitch(tabType, 0, "slide")
        }
        MethodCollector.o(9957)
    }

    /**
     * Sends switch_home_tab with tab_type, switch_type ("click" or "slide") and click_response.
     */
    private fun trackTabSwitch(tabTypeValue: String, clickResponseValue: Int, switchTypeValue: String) {
        MethodCollector.i(10095)
        CommonEventTracker.trackWithContext(
            "switch_home_tab",
            JSONObject().apply {
                put("tab_type", tabTypeValue)
                put("switch_type", switchTypeValue)
                put("click_response", clickResponseValue)
            },
            context = context
        )
        MethodCollector.o(10095)
    }

    /**
     * Reads the selected position from the tab layout, using 0 when there is no view, and maps it
     * through the adapter; the result is null without an adapter.
     */
    val currentTabItem: MainTabItem?
        get() {
            MethodCollector.i(9595)
            val currentPosition =
                view?.findViewById<TabLayout>(R.id.home_tab_layout)?.selectedTabPosition ?: 0
            val result = adapter?.getTab(currentPosition)
            MethodCollector.o(9595)
            return result
        }

    /**
     * Parses the target tab id with both flags false, unlike switchDefaultTab's call. An id the
     * adapter does not hold is ignored. Otherwise the pager jumps without animation and the same
     * intent is passed to that tab's child fragment.
     */
    override fun handleIntent(intent: Intent?) {
        MethodCollector.i(9657)
        super.handleIntent(intent)
        val targetTabId = MainTabManager.parseLandingTabs(intent, false, false).second
        val index = adapter?.indexOfTab(targetTabId) ?: -1
        if (index < 0) {
            MethodCollector.o(9657)
            return
        }
        selectTabAt(index, false)
        adapter?.getHomeTabFragment(index)?.handleIntent(intent)
        MethodCollector.o(9657)
    }

    /**
     * A null image is ignored. Otherwise the image loads into the header drawee, which is made
     * visible, and the placeholder and drawee are passed to CrossFadeHelper.generateAnimator.
     */
    fun setHeaderImage(img: Image?) {
        MethodCollector.i(9537)
        if (img == null) {
            MethodCollector.o(9537)
            return
        }
        val big = view?.findViewById<SimpleDraweeView>(R.id.home_header_image)
        big?.loadSmallImage(img)
        big?.visible()
        val small = view?.findViewById<ImageView>(R.id.home_header_image_placeholder)
        CrossFadeHelper.generateAnimator(small, big)
        MethodCollector.o(9537)
    }

    /**
     * Forwards the entry animation to the selected child. The experiment decides whether a
     * FollowTabFragment or an InspireTabFragment is expected; if the selected child is the other
     * type, the cast yields null and nothing animates.
     */
    fun animateFromSource(sourceElement: SourceAnimElement, model: HomeSchemaModel?) {
        MethodCollector.i(9889)
        val currentPosition =
            view?.findViewById<TabLayout>(R.id.home_tab_layout)?.selectedTabPosition ?: 0
        val fragment = adapter?.getHomeTabFragment(currentPosition) ?: kotlin.run {
            MethodCollector.o(9889)
            return
        }
        if (HomepageFollowTabExp.shouldLandToFollowAfterPublish()) {
            (fragment as? FollowTabFragment)?.animateFromSource(sourceElement, model)
        } else {
            (fragment as? InspireTabFragment)?.animateFromSource(sourceElement, model)
        }
        MethodCollector.o(9889)
    }

    /**
     * Posting moves the read of the tab layout's bottom to a later main-thread message instead of
     * the caller's current pass. With no view, the callback is never called.
     */
    fun postTabBottomCallback(callback: (bottom: Int) -> Unit) {
        MethodCollector.i(9592)
        view?.findViewById<TabLayout>(R.id.home_tab_layout)?.post {
            invokeWithTabBottom(callback)
        }
        MethodCollector.o(9592)
    }

    /**
     * Only becoming visible is passed on, and only to the pager's current child; becoming hidden
     * is not forwarded.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        MethodCollector.i(9708)
        super.onVisibilityChanged(isVisible)
        if (!isVisible) {
            MethodCollector.o(9708)
            return
        }
        val currentChild =
            adapter?.getHomeTabFragment(
                view?.findViewById<ViewPager2>(R.id.home_view_pager)?.currentItem ?: 0
            ) ?: run {
                MethodCollector.o(9708)
                return
            }
        currentChild.onVisibilityChanged(true)
        MethodCollector.o(9708)
    }

    override fun onSelectedChanged(isSelected: Boolean) {
        MethodCollector.i(10246)
        super.onSelectedChanged(isSelected)
        MethodCollector.o(10246)
    }

    /**
     * Forwards to the text slide animation; before its posted creation this does nothing.
     */
    fun setTextSlideLocked(isLock: Boolean) {
        MethodCollector.i(9437)
        textSlideAnim?.a(isLock)
        MethodCollector.o(9437)
    }

    fun setTextSlideVisible(isVisible: Boolean) {
        MethodCollector.i(9493)
        textSlideAnim?.b(isVisible)
        MethodCollector.o(9493)
    }

    /**
     * Notifies the child at the tab's position, then posts a HomeTabSelectEvent carrying the tab
     * id and state. If the tab is null or the adapter has no child for it, neither step happens,
     * so no event is posted for that change.
     */
    private fun updateTabSelection(tab: TabLayout.Tab?, selected: Boolean) {
        MethodCollector.i(9310)
        tab ?: run {
            MethodCollector.o(9310)
            return
        }
        val position = tab.position
        val child = adapter?.getHomeTabFragment(position) ?: run {
            MethodCollector.o(9310)
            return
        }
        child.onSelectedChanged(selected)
        HomeTabSelectEvent(adapter?.getTab(position)?.tabId, selected).postEvent()
        MethodCollector.o(9310)
    }

    /**
     * An animation that has not been created yet is skipped.
     */
    private fun cancelSlideAnims() {
        MethodCollector.i(9436)
        textSlideAnim?.c()
        indicatorSlideAnim?.c()
        MethodCollector.o(9436)
    }

    override fun canSwitchTab(): Boolean {
        MethodCollector.i(10331)
        val result = super.canSwitchTab()
        MethodCollector.o(10331)
        return result
    }

    override fun shouldInterceptBack(): Boolean {
        MethodCollector.i(10329)
        val result = super.shouldInterceptBack()
        MethodCollector.o(10329)
        return result
    }

    /**
     * Picks the start page from the activity's intent with both parse flags true. Example: if the
     * adapter lacks the parsed tab id, indexOfTab gives -1 and the inspire tab's index is tried.
     * If inspire is also absent, that gives -1 again and the final check selects page 0. The jump
     * is non-smooth and happens before the mediator is attached.
     */
    private fun switchDefaultTab() {
        MethodCollector.i(9653)
        val tabId = MainTabManager.parseLandingTabs(activity?.intent, true, true).second
        ALog.i("HomeTabFragment", "switchDefaultTab: $tabId")
        var index = adapter?.indexOfTab(tabId) ?: -1
        if (index < 0) {
            // Falls back to the inspire tab when the landing tab is not present
            index = adapter?.indexOfTab(MainTabItem.TAB_INSPIRE.tabId) ?: 0
        }
        selectTabAt(if (index < 0) 0 else index, false)
        MethodCollector.o(9653)
    }
}
