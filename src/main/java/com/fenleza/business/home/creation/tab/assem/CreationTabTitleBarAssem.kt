/*
 * Drives the creation tab's top bar from the app bar's scroll position and the AI self-show avatar
 * state. onViewCreated registers the class as the ICreationTabTitleBarAbility provider and then
 * picks one of two modes from CreationTabTitleBarData.showInHomeTab. Inside the home tab, it only
 * toggles the parent HomeTabFragment's slide-text lock and visibility. Otherwise, it resets the
 * toolbar scroll flags, may inflate a search bar, and updates icon tint, the search animation,
 * title alpha and the parent container's immersive mode. Both modes are fed by an app bar offset
 * listener and an avatar status observer, and the last applied values are kept so parents are
 * called only on a change.
 */
package com.fenleza.business.home.creation.tab.assem

import android.graphics.Color
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.lifecycle.Observer
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.home.kotlin.HomeV2Response
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.creation.tab.CreationTabFragmentV2
import com.fenleza.business.home.creation.tab.ablity.ICreationTabAbility
import com.fenleza.business.home.creation.tab.ablity.ICreationTabTitleBarAbility
import com.fenleza.business.home.creation.tab.animation.SearchEntranceAnim
import com.fenleza.business.home.home.HomeTabFragment
import com.fenleza.business.home.main.fragment.MainContainerFragment
import com.fenleza.fly.roma.SearchSchemaModel
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.experiment.SearchEntranceExperiment
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.tux.util.getStatusBarHeight
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.provider.getProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ss.android.agilelogger.ALog
import org.json.JSONObject
import kotlin.math.abs

class CreationTabTitleBarAssem : UIContentAssem(), ICreationTabTitleBarAbility {

    companion object {
        private const val TAG = "CreationTabTitleBarAssem"
    }

    /**
     * Last value sent to setTextSlideLocked; updateTabStyle compares against it so the parent is
     * called only when the value flips.
     */
    private var lastTabTextStyle = false
    /**
     * True once the app bar has scrolled past 28dp; isTitleBarHidden also reports this value.
     */
    private var showTabMask = false

    private val styler by lazy { SearchEntranceAnim() }

    // inflated search bar, only present when the search entrance experiment is on
    private var avatarContainerView: View? = null
    /**
     * Set only by setupView, so updateTitleBar does nothing in home tab mode.
     */
    private var layoutReady = false
    /**
     * Last immersive mode value sent to MainContainerFragment.
     */
    private var mainTitleVisible = false
    /**
     * Current tint state of the search icon, true meaning black.
     */
    private var isDarkIcon = false

    /**
     * Looked up by the key "title_bar_data" on first access in onViewCreated, so the hierarchy
     * data must already hold it by then.
     */
    private val titleBarData: CreationTabTitleBarData by lazy {
        hierarchy.data.find(CreationTabTitleBarData::class.java, "title_bar_data")
    }

    /**
     * True when the host fragment is resumed or, for a CreationTabFragmentV2 host, when its tab is
     * active; false with no host fragment. Both callbacks check this so a page that isn't showing
     * pushes no styles to its parents.
     */
    private val isPageActive: Boolean
        get() {
            val resumed = hostFragment()?.isResumed ?: false
            val tabActive = (hostFragment() as? CreationTabFragmentV2)?.isTabActive() ?: false
            ALog.i(TAG, "checkCommon: $resumed, $tabActive")
            return resumed || tabActive
        }

    /**
     * The listener ignores newOffset and reads scrollOffset instead, firing only when that value
     * differs from the last one seen. The first event always passes because offset starts as null.
     * offset is updated even when the page is inactive, so a change seen while inactive is not
     * replayed later.
     */
    private fun addOffsetChangedCallback(callback: () -> Unit) {
        findCachedView<AppBarLayout>(R.id.app_bar_layout)?.addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                private var offset: Int? = null
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, newOffset: Int) {
                    val lastOffset = offset
                    val currentOffset = scrollOffset
                    if (lastOffset == null || lastOffset != currentOffset) {
                        ALog.i(TAG, "onOffsetChanged: $scrollOffset")
                        if (isPageActive) {
                            callback()
                        }
                        offset = scrollOffset
                    }
                }

            })
    }

    /**
     * Triggers when avatarStatus differs from the last one seen, or when it stayed Success and
     * hasCreationImages flipped. It asks the tab ability to refreshTab first and then runs the
     * callback 100 ms later, so the style is computed after the tab update. Nothing is posted if
     * the app bar view isn't found.
     */
    private fun observeAvatarStatus(callback: () -> Unit) {
        AISelfShowModel.observe(this@CreationTabTitleBarAssem, object : Observer<HomeV2Response> {
            private var lastAvatarStatus: DigitalAvatarUserStatus? = null
            private var lastAvatarReady: Boolean? = null
            override fun onChanged(t: HomeV2Response?) {
                val avatarReady = AISelfShowModel.hasCreationImages()
                if (lastAvatarStatus != t?.avatarStatus ||
                    (lastAvatarStatus == DigitalAvatarUserStatus.Success && lastAvatarReady != avatarReady)
                ) {
                    ALog.i(
                        TAG,
                        "observe avatarStatus: ${t?.avatarStatus}, $avatarReady"
                    )
                    AssemProviderUtils.getAbility(hostFragment()?.getProvider(), ICreationTabAbility::class.java, null)
                        ?.refreshTab()
                    // 当tab发生改变，直接更新TitleBar
                    findCachedView<AppBarLayout>(R.id.app_bar_layout)?.postDelayed(
                        {
                            if (isPageActive) {
                                callback()
                            }
                        },
                        100L
                    )
                    lastAvatarStatus = t?.avatarStatus
                    lastAvatarReady = AISelfShowModel.hasCreationImages()
                }
            }

        })
    }

    /**
     * Only successful lookups are stored; a missing id is searched again on the next call.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * The cast is unchecked, so a caller asking for the wrong view type gets a ClassCastException
     * where the result is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(@IdRes id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = containerView?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view as T
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Makes canShowTitleBar, isTitleBarHidden and updateTitleBar reachable through the host's
        // provider until onDestroy unregisters it.
        ICreationTabTitleBarAbility::class.attachProviderWithAbility(hostFragment()?.getProvider(), this)
        if (titleBarData.showInHomeTab)
            setupCallbacks()
        else
            setupView()
    }

    override fun onDestroy() {
        AssemProviderUtils.unregisterAbility(hostFragment()?.getProvider(), ICreationTabTitleBarAbility::class.java)
        super.onDestroy()
    }

    private fun setupCallbacks() {
        addOffsetChangedCallback { updateTabStyle() }
        observeAvatarStatus { updateTabStyle() }
    }

    /**
     * canShowTitleBar reads showTabMask before this call recomputes it below, so the lock uses the
     * mask from the previous offset.
     */
    private fun updateTabStyle() {
        val shouldLightStyle = canShowTitleBar()
        if (lastTabTextStyle != shouldLightStyle) {
            lastTabTextStyle = shouldLightStyle
            ALog.i(TAG, "changeTabTextStyle: $shouldLightStyle")
            (this.hostFragment()?.parentFragment as? HomeTabFragment)?.setTextSlideLocked(shouldLightStyle)
        }
        // Example: if dpToPx(28) gives 84, a top of -90 turns the mask on and a top of -80 turns
        // it off.
        val shouldTabMask = abs(scrollOffset) > DimensionUtils.dpToPx(28)
        ALog.d("devtag", "shouldShowTabMask: $shouldTabMask, scrollOffset: $scrollOffset")
        if (shouldTabMask != showTabMask) {
            showTabMask = shouldTabMask
            (this.hostFragment()?.parentFragment as? HomeTabFragment)?.setTextSlideVisible(
                showTabMask
            )
        }
    }

    /**
     * The app bar's top edge is 0 or negative as it scrolls away, so it is always compared through
     * abs; 0 when the app bar is missing.
     */
    private val scrollOffset: Int
        get() = findCachedView<AppBarLayout>(R.id.app_bar_layout)?.top ?: 0

    /**
     * Looked up anew on each access; null whenever the search bar stub wasn't inflated.
     */
    private val avatarImage: ImageView?
        get() = avatarContainerView?.findViewById(R.id.search_view)

    private val secondaryView: View?
        get() = avatarContainerView?.findViewById(R.id.create_search)

    private val titleTextView: View?
        get() = avatarContainerView?.findViewById(R.id.title_bar)

    private fun setupView() {
        layoutReady = true
        // layoutReady is set first so updateTitleBar works even if the views below are missing.
        findCachedView<CollapsingToolbarLayout>(R.id.tab_collapsing_toolbar)?.apply {
            // keep only the scroll flag so the toolbar scrolls away with the content
            val params = layoutParams as? AppBarLayout.LayoutParams
            params?.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            layoutParams = params
        }

        if (SearchEntranceExperiment.get()) {
            avatarContainerView =
                hostFragment()?.view?.findViewById<ViewStub>(R.id.search_bar_stub)?.inflate()

            avatarImage?.let {
                // Status bar height plus a fixed dp gap keeps the icon below the status bar; the
                // secondary view uses 16dp instead of 22.
                it.setMargins(
                    top = it.context.getStatusBarHeight() + DimensionUtils.dpToPx(
                        22
                    )
                )
                it.setDebouncedClickListener {
                    onSearchClicked()
                }
                // Sets the tint once before any scroll or status event arrives.
                isDarkIcon = shouldUseDarkIcon()
                updateIconColor()
            }
            secondaryView?.let {
                it.setMargins(
                    top = it.context.getStatusBarHeight() + DimensionUtils.dpToPx(
                        16
                    )
                )
                it.setDebouncedClickListener {
                    onSearchClicked()
                }
            }
        }
        // Registered after inflation, so the avatarImage and titleTextView null checks already see
        // the search bar.
        addOffsetChangedCallback { updateTitleBarStyle() }
        observeAvatarStatus { updateTitleBarStyle() }
    }

    private fun onSearchClicked() {
        CommonEventTracker.trackWithContext(
            "click_go_search",
            JSONObject(),
            context = hostContext()
        )
        SearchSchemaModel().routeModel(hostContext())
    }

    private fun updateTitleBarStyle() {
        if (avatarImage != null) {
            val shouldDarkStyle = shouldUseDarkIcon()
            if (isDarkIcon != shouldDarkStyle) {
                isDarkIcon = shouldDarkStyle
                updateIconColor()
            }
            // The animation runs on every offset or status trigger, even when the tint did not
            // change; its first argument is true while less than 92dp is scrolled.
            styler.bindViews(avatarImage, secondaryView)
            styler.playAnim(
                abs(scrollOffset) < DimensionUtils.dpToPx(92),
                shouldDarkStyle
            )
        }

        // Title alpha has three bands: 0 below 92dp, a ramp up to 116dp, and 1 beyond. Example: at
        // 104dp scrolled, alpha = (104dp - 92dp) / 24dp = 0.5.
        if (titleTextView != null) {
            if (abs(scrollOffset) >= DimensionUtils.dpToPx(92)) {
                if (abs(scrollOffset) <= DimensionUtils.dpToPx(116)) {
                    val alpha =
                        (abs(scrollOffset) - DimensionUtils.dpToPxFloat(92)) / DimensionUtils.dpToPx(
                            24
                        )
                    titleTextView?.alpha = alpha
                } else {
                    titleTextView?.alpha = 1f
                }
            } else {
                titleTextView?.alpha = 0f
            }
        }
        // Immersive mode is sent to the parent only when the computed value flips.
        val shouldShowMainTitle = shouldShowMainTitle()
        if (mainTitleVisible != shouldShowMainTitle) {
            mainTitleVisible = shouldShowMainTitle
            (this.hostFragment()?.parentFragment as? MainContainerFragment)?.setImmersiveMode(
                shouldShowMainTitle
            )
        }
    }

    /**
     * False without the search bar. Unknown is always true. Success and Resetting are true when
     * creation images exist or once 92dp is scrolled. Creating, Standby and Failed are true once
     * 92dp is scrolled. A null response or any other status gives false.
     */
    private fun shouldShowMainTitle(): Boolean {
        if (avatarContainerView == null) {
            return false
        }
        return when (AISelfShowModel.getResponse()?.avatarStatus) {
            DigitalAvatarUserStatus.Unknown -> {
                true
            }

            DigitalAvatarUserStatus.Creating -> {
                abs(scrollOffset) >= DimensionUtils.dpToPx(92)
            }

            DigitalAvatarUserStatus.Success, DigitalAvatarUserStatus.Resetting -> {
                AISelfShowModel.hasCreationImages() || abs(scrollOffset) >= DimensionUtils.dpToPx(
                    92
                )
            }

            DigitalAvatarUserStatus.Standby, DigitalAvatarUserStatus.Failed -> {
                abs(scrollOffset) >= DimensionUtils.dpToPx(92)
            }

            else -> {
                false
            }
        }
    }

    /**
     * True for Creating, Standby and Failed, and for Success or Resetting without creation images.
     * False for a null response or any other status, and always false while the tab mask is shown.
     */
    override fun canShowTitleBar(): Boolean {
        val canShow = when (AISelfShowModel.getResponse()?.avatarStatus) {
            DigitalAvatarUserStatus.Creating -> {
                true
            }

            DigitalAvatarUserStatus.Success, DigitalAvatarUserStatus.Resetting -> {
                !AISelfShowModel.hasCreationImages()
            }

            DigitalAvatarUserStatus.Standby, DigitalAvatarUserStatus.Failed -> {
                true
            }

            else -> {
                false
            }
        }
        return canShow && !isTitleBarHidden()
    }

    override fun isTitleBarHidden() = showTabMask

    /**
     * Unlike updateTitleBarStyle, this sends the mode even when it hasn't changed, and resyncs
     * mainTitleVisible so later scroll updates compare against what was sent.
     */
    override fun updateTitleBar() {
        if (layoutReady) {
            mainTitleVisible = shouldShowMainTitle()
            (this.hostFragment()?.parentFragment as? MainContainerFragment)?.setImmersiveMode(
                mainTitleVisible
            )
        }
    }

    private fun updateIconColor() {
        avatarImage?.setColorFilter(if (isDarkIcon) Color.BLACK else Color.WHITE)
    }

    /**
     * Uses the same status mapping as canShowTitleBar, but returns false without the search bar
     * and ignores the tab mask.
     */
    private fun shouldUseDarkIcon(): Boolean {
        if (avatarContainerView == null) {
            return false
        }
        return when (AISelfShowModel.getResponse()?.avatarStatus) {
            DigitalAvatarUserStatus.Creating -> {
                true
            }

            DigitalAvatarUserStatus.Success, DigitalAvatarUserStatus.Resetting -> {
                !AISelfShowModel.hasCreationImages()
            }

            DigitalAvatarUserStatus.Standby, DigitalAvatarUserStatus.Failed -> {
                true
            }

            else -> {
                false
            }
        }
    }
}
