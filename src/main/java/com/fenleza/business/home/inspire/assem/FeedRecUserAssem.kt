/*
 * Adds a full-width header container to the PowerList and, when the user is logged in and this
 * assem's tab is the one on screen, fills it with a recommended-users view from IRecUserService.
 * View creation and tab-selection events from LiveDataBus all go through tryInitRecUser, which
 * rejects duplicates, logged-out users and hidden tabs, and for the follow tab also asks the
 * service's checkFollow. recUserView is the shared state: it is non-null only while a view has
 * been created, and removeRecUserView clears it, either directly or after a fade-and-collapse
 * animation that first copies an item image to a title bar or header. While its view lives, the
 * assem registers itself as FeedRecUserAbility in the host fragment's provider scope.
 */
package com.fenleza.business.home.inspire.assem

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.experiment.MainTabExp
import com.bytedance.flow.butterfly.experiment.RelationRecommendExperiment
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.feed.view.FullSpanFrameLayout
import com.bytedance.flow.butterfly.home.event.MainTabSelectEvent
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.profile.ProfileActionListener
import com.bytedance.flow.butterfly.profile.ProfileScrollListener
import com.bytedance.flow.butterfly.profile.RecUserConfig
import com.bytedance.flow.butterfly.service.IRecUserService
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.provider.providerScope
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.followtab.alibity.IFollowTitleBarAbility
import com.fenleza.business.home.home.HomeTabFragment
import com.fenleza.business.home.home.event.HomeTabSelectEvent
import com.fenleza.business.home.main.util.isTabAndSubTabSelected
import com.fenleza.business.home.main.util.isTabSelected
import com.fenleza.fly.roma.MainTabItem
import com.fenleza.middleware.account.AccountManager
import com.ss.android.agilelogger.ALog

class FeedRecUserAssem : UIContentAssem(), FeedRecUserAbility {

    /**
     * The `as` cast throws if containerView is not a PowerList; it first runs in addHeaderView.
     */
    private val powerList by lazy { containerView as PowerList }
    /**
     * When this is null, both event handlers return early and isCurrentTabVisible reports false,
     * so no view is ever shown.
     */
    private val tabInfo: FeedRecUserData? by DeferredValue(
        true,
        lazyFromAssemNoProvider(FeedRecUserData::class.java, "key_rec_user_data")
    )
    /**
     * A null service leaves recUserView null in createRecUserView and makes the follow-tab
     * checkFollow test fail.
     */
    private val recUserService: IRecUserService? by lazy {
        ServiceLocator.getService(IRecUserService::class)
    }

    /**
     * Stays null if hostContext was null at creation, which turns later addView/removeView calls
     * into no-ops.
     */
    private var headerContainer: ViewGroup? = null
    /**
     * Used both as a ProfileScrollListener and, through casts, as the View placed in
     * headerContainer.
     */
    private var recUserView: ProfileScrollListener? = null
    /**
     * Makes markFollow run at most once per assem instance, even if the view is removed and
     * created again.
     */
    private var initialized = false

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The container must exist before the first tryInitRecUser so the created view has a
        // parent.
        addHeaderView()
        AssemProviderUtils.registerAbility(hostFragment()?.providerScope(), this, FeedRecUserAbility::class.java)
        LiveDataBus.observe(HomeTabSelectEvent::class.java, this) { handleFollowTabEvent(it) }
        LiveDataBus.observe(MainTabSelectEvent::class.java, this) { handleMainTabEvent(it) }
        // Covers the case where the tab is already selected when the view is created, before any
        // selection event arrives.
        tryInitRecUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes without animation, so removal does not wait for the 600 ms animation callback.
        onRecUserChanged("assem destroy", false)
        AssemProviderUtils.unregisterAbility(hostFragment()?.providerScope(), FeedRecUserAbility::class.java)
    }

    override fun onResume() {
        super.onResume()
        // A view still laid out and visible on resume is removed with animation 500 ms later; if
        // it is already gone by then, onRecUserChanged returns at once.
        val view = recUserView as? View ?: return
        if (view.visibility == View.VISIBLE && view.isAttachedToWindow && view.height > 0) {
            Handler(Looper.getMainLooper()).postDelayed({ onRecUserChanged("resume auto remove", true) }, 500)
        }
    }

    private fun handleFollowTabEvent(event: HomeTabSelectEvent) {
        val tabItem = tabInfo?.tabItem ?: return
        // Only reacts to this assem's own sub-tab being selected; deselection events are ignored.
        if (event.tabId == tabItem.tabId && event.tabSelected) {
            tryInitRecUser()
        }
    }

    private fun handleMainTabEvent(event: MainTabSelectEvent) {
        val tabItem = tabInfo?.tabItem ?: return
        // On the home main tab, both the home tab and this sub-tab must be selected; on the follow
        // main tab, only an assem whose tabItem is TAB_FOLLOW reacts. Other tab ids are ignored.
        if (event.tabId == MainTabItem.TAB_HOME.tabId) {
            if (event.tabSelected && hostActivity()?.isTabAndSubTabSelected(MainTabItem.TAB_HOME, tabItem) == true) {
                tryInitRecUser()
            }
        } else if (event.tabId == MainTabItem.TAB_FOLLOW.tabId) {
            if (tabItem == MainTabItem.TAB_FOLLOW && event.tabSelected) {
                tryInitRecUser()
            }
        }
    }

    override fun onRecUserChanged(reason: String, animate: Boolean) {
        // Returns early when nothing is shown, so the close click, the resume timer and destroy
        // may all call this.
        if (recUserView == null) {
            return
        }
        if (animate) {
            playHideAnimation {
                // Runs before removal because updateTitleBarImage reads firstVisibleItemImage from
                // recUserView, which removeRecUserView sets to null.
                updateTitleBarImage()
                removeRecUserView(reason)
            }
        } else {
            removeRecUserView(reason)
        }
    }

    private fun removeRecUserView(reason: String) {
        if (recUserView != null) {
            val tabId = tabInfo?.tabItem?.tabId
            ALog.i("FeedRecUserAssem", "Tab[$tabId] remove view due to $reason")
            headerContainer?.removeView(recUserView as? View)
            // The view is detached first, then told onReady, and only then is the reference
            // dropped.
            recUserView?.onReady()
            recUserView = null
        }
    }

    private fun playHideAnimation(callback: () -> Unit) {
        val view = recUserView as? View
        // The height is captured once at the start, so each frame scales the original height
        // rather than the last one.
        val originHeight = view?.height ?: 0
        val animateWrapHeight = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 600
            interpolator = InterpolatorHolder.easeOut()
            addUpdateListener {
                val value = it.animatedValue
                if (value is Float) {
                    (recUserView as? View)?.alpha = value
                    // Alpha and height follow the same value; for an original height of 300 px, a
                    // value of 0.5 gives alpha 0.5 and height 150 px, and 0 collapses it fully.
                    val updateHeight = (originHeight * value).toInt()
                    (recUserView as? View)?.layoutParams?.height = updateHeight
                    (recUserView as? View)?.requestLayout()
                }
            }
            // 动画结束后回调
            doOnEnd { callback.invoke() }
        }
        // The callback from doOnEnd then does the removal.
        animateWrapHeight.start()
    }

    private fun addHeaderView() {
        val context = hostContext() ?: return
        headerContainer = FullSpanFrameLayout(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            ).apply {
                // A negative margin of the dimension's size widens the container past the list
                // padding on both sides; for example, 16 px gives start and end margins of -16 px.
                val marginAboveRvItem =
                    -context.resources.getDimensionPixelSize(HomeResources.DimenIds.rec_user_header_margin)
                marginStart = marginAboveRvItem
                marginEnd = marginAboveRvItem
            }
        }
        // With no header the container becomes the first one; otherwise it goes in at index 1,
        // right after the existing first header.
        if (powerList.headerCount == 0) {
            ALog.d("FeedRecUserAssem", "insert headerView at position 0")
            headerContainer?.let { powerList.addHeader(it) }
        } else {
            ALog.d("FeedRecUserAssem", "insert headerView at position 1")
            headerContainer?.let { powerList.addHeader(1, it) }
        }
    }

    private fun tryInitRecUser() {
        val tabItem = tabInfo?.tabItem
        // Checks run in order: already shown, logged out, tab not visible, then the follow-tab
        // service gate.
        if (recUserView != null) {
            ALog.i("FeedRecUserAssem", "Tab[${tabItem?.tabId}] try init rec user failed due to has added")
            return
        }

        if (AccountManager.isLogin().not()) {
            ALog.i("FeedRecUserAssem", "Tab[${tabItem?.tabId}] try init rec user failed due to has not login")
            return
        }

        if (isCurrentTabVisible()) {
            // For the follow tab, showing needs checkFollow to return true; a null service also
            // blocks it.
            if (tabItem == MainTabItem.TAB_FOLLOW && recUserService?.checkFollow() != true) {
                ALog.i("FeedRecUserAssem", "Tab[${tabItem.tabId}] try init rec user failed due to has shown today")
                return
            }
            ALog.i("FeedRecUserAssem", "Tab[${tabItem?.tabId}] try init rec user success")
            showRecUser()
        } else {
            ALog.i("FeedRecUserAssem", "Tab[${tabItem?.tabId}] try init rec user failed due to not in current tab")
        }
    }

    private fun showRecUser() {
        createRecUserView()
        // The view is created first, so markFollow is recorded only on a path that did call
        // createRecUserView.
        if (initialized.not()) {
            val tabItem = tabInfo?.tabItem
            if (tabItem == MainTabItem.TAB_FOLLOW) {
                recUserService?.markFollow()
            }
            initialized = true
        }
    }

    private fun isCurrentTabVisible(): Boolean {
        // Visible means either the home tab with this sub-tab selected, or this tab selected
        // directly as a main tab.
        val tabItem = tabInfo?.tabItem ?: return false
        return hostActivity()?.isTabAndSubTabSelected(MainTabItem.TAB_HOME, tabItem) == true
                || hostActivity()?.isTabSelected(tabItem) == true
    }

    private fun createRecUserView() {
        if (recUserView == null) {
            val tabItem = tabInfo?.tabItem
            ALog.i("FeedRecUserAssem", "Tab[${tabItem?.tabId}] add rec user view")
            // Only the follow tab gets footer text; the other tabs pass null.
            val closeContent = if (tabItem == MainTabItem.TAB_FOLLOW) {
                ResourceStrings.getString(HomeResources.StringIds.rec_user_follow_button)
            } else {
                null
            }
            val config = RecUserConfig(
                sceneKey = tabInfo?.tabItem?.tabId ?: "",
                pageLimit = RelationRecommendExperiment.loadConfig.followRecommendMaxCount,
                enableDeleteCell = true,
                enableLoadMore = true,
                listHorizontal = 4.dpToPx,
                titleHorizontal = 12.dpToPx,
                topPadding = 20.dpToPx,
                bottomPadding = 20.dpToPx,
                titleText = ResourceStrings.getString(HomeResources.StringIds.rec_user_title),
                footerText = closeContent,
                callback = object : ProfileActionListener {
                    // The list's onRefresh callback is handled as a close: animated removal, then
                    // a title-bar update.
                    override fun onRefresh() {
                        onRecUserChanged("click close", true)
                    }

                    override fun onTabSelected(tabCount: Int) {
                        when {
                            // Fewer than 3 items removes the view at once; for example, 2 removes
                            // it and 3 fades it in.
                            tabCount < 3 -> onRecUserChanged("data size $tabCount < 3", false)
                            else -> fadeInAssem()
                        }
                    }
                }
            )
            recUserView = recUserService?.getRecUserView(this, config)
            headerContainer?.addView(recUserView as? View)
        }
    }

    private fun fadeInAssem() {
        (recUserView as? View)?.apply {
            // The alpha is reset to 0 before animating to 1 over 200 ms, so the list stays visible
            // until this callback arrives and then fades in.
            alpha = 0f
            animate().alpha(1f).setDuration(200).start()
        }
    }

    private fun updateTitleBarImage() {
        // Decides whether the first visible item's image goes to the follow title bar ability or
        // to the parent HomeTabFragment header.
        if (MainTabExp.get().secondTabIsFollow && MainTabExp.get().enable) {
            // 关注 tab 作为二级 tab 时，用首个可见推荐项的图片更新标题栏背景
            AssemProviderUtils.getAbility(AssemProviderUtils.getAbilityScope(this), IFollowTitleBarAbility::class.java, null)?.run {
                // run is inline, so this return leaves updateTitleBarImage itself when there is no
                // view or image.
                val profileListener = recUserView ?: return
                val firstItemBmp = profileListener.firstVisibleItemImage ?: return
                setBackground(firstItemBmp)
            }
        } else {
            // 否则更新父 HomeTabFragment 的头图
            (hostFragment()?.parentFragment as? HomeTabFragment)?.run {
                // Same early exit as above when there is no view or no first visible image.
                val profileListener = recUserView ?: return
                val firstItemBmp = profileListener.firstVisibleItemImage ?: return
                setHeaderImage(firstItemBmp)
            }
        }
    }

    companion object
}
