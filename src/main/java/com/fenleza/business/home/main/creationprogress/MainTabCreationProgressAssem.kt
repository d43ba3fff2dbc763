/*
 * Mirrors a background creation job in one bottom tab. It observes a shared view model's creation
 * data and, inside the bound tab's custom view, shows one of four child views: default, progress
 * ring, succeeded or failed. When the tab is not selected, it animates the switch between them.
 * Polling starts on resume and stops on pause. View creation registers the observer, publishes
 * this object as the tab ability to the fragment's provider, and listens for creation-done events.
 * Nothing is drawn until setTab supplies a tab, because every display method returns early without
 * one.
 */
package com.fenleza.business.home.main.creationprogress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import butterfly.api.aigc.creation.kotlin.RecordStatus
import butterfly.api.aigc.home.kotlin.HomeCreationProgressResponse
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.tab.animation.CreationTransitionTrigger
import com.fenleza.business.home.creation.tab.view.progress.CreationTabCircularBorderProgressBar
import com.fenleza.business.home.creation.tab.viewmodel.CreationProgressViewModel
import com.fenleza.business.home.detail.model.ArtworkContinueAfterAvatarCreatedModel
import com.fenleza.fly.roma.MainTabItem
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.home.pop.MainPopService
import com.bytedance.flow.butterfly.home.tab.IMainTabCreationProgressAbility
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.provider.findProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject

class MainTabCreationProgressAssem : UIContentAssem(),
    IMainTabCreationProgressAbility {
    /**
     * Tab whose custom view holds the four state views; it is set only through setTab.
     */
    private var selectedTab: TabLayout.Tab? = null
    /**
     * When true, job states are shown even on a selected tab, which otherwise shows the idle view.
     * It is set before each forced fetch and cleared in bindTab.
     */
    private var transitioning = false
    private val viewModel: CreationProgressViewModel by lazy {
        // Shared with the activity when there is one, otherwise scoped to this assem
        val owner: ViewModelStoreOwner = AssemProviderUtils.getActivity(this) ?: this
        ViewModelProvider(owner).get(CreationProgressViewModel::class.java)
    }
    /**
     * Status last applied by updateCreationProgress, used as the starting side of the switch
     * animation; null data is recorded as Unknown.
     */
    private var lastStatus: RecordStatus = RecordStatus.Unknown
    /**
     * Unknown, Succeed and Failed each have their own view, and every other status, such as
     * Generating, Pending or InQueue, shares the progress layout.
     */
    private fun findProgressView(status: RecordStatus): View? {
        return selectedTab?.customView?.findViewById(
            when (status) {
                RecordStatus.Unknown -> HomeResources.ViewIds.tab_creation_default
                RecordStatus.Succeed -> HomeResources.ViewIds.tab_creation_succeed
                RecordStatus.Failed -> HomeResources.ViewIds.tab_creation_failed
                else -> HomeResources.ViewIds.tab_creation_progress_layout
            }
        )
    }

    private fun playStatusSwitchAnimation(
        from: RecordStatus,
        to: RecordStatus,
    ) {
        Log.d(TAG, "playCreationProgressSwitchStatus: $from -> $to")
        if (from == to) return
        val fromView = findProgressView(from) ?: return
        val toView = findProgressView(to) ?: return
        // Statuses that share a view have nothing to animate, e.g. Pending to Generating both
        // resolve to the progress layout.
        if (fromView === toView) return
        // The status icon inside the target view, if present, slides alongside its parent.
        val innerView = toView.findViewById<View>(HomeResources.ViewIds.iv_creation_status)
        val fromAnim = ObjectAnimator.ofPropertyValuesHolder(
            fromView,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        ).apply {
            duration = 500
            // The curve's last control value of 1.23 is above 1, so the motion overshoots slightly
            // before settling; the fade lasts 500 ms and the slides 800 ms.
            interpolator = PathInterpolatorCompat.create(0.5f, 0f, 0f, 1.23f)
        }
        // The incoming views start 52 dp below their resting place and slide up to 0.
        val translationY = 52.dp.toFloat()
        val toAnim = ObjectAnimator.ofPropertyValuesHolder(
            toView,
            PropertyValuesHolder.ofFloat("translationY", translationY, 0f)
        ).apply {
            duration = 800
            interpolator = PathInterpolatorCompat.create(0.5f, 0f, 0f, 1.23f)
        }
        val innerAnim = if (innerView != null) {
            ObjectAnimator.ofPropertyValuesHolder(
                innerView,
                PropertyValuesHolder.ofFloat("translationY", translationY, 0f)
            ).apply {
                duration = 800
                interpolator = PathInterpolatorCompat.create(0.5f, 0f, 0f, 1.23f)
            }
        } else {
            null
        }
        // The state method run just before this has already hidden the old view, so it is shown
        // again to fade out. Start values are applied before start so the first frame does not
        // flash the target at rest.
        fromView.visible()
        fromView.alpha = 1f
        toView.visible()
        toView.translationY = translationY
        innerView?.translationY = translationY
        AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                // Cancel goes through the same cleanup as end, so an interrupted switch still
                // leaves the final layout.
                override fun onAnimationCancel(animation: Animator) {
                    onAnimationEnd(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Exceptions while resetting views are swallowed. The old view ends hidden
                    // with alpha back at 1 so it is opaque the next time a state method shows it.
                    runCatching {
                        fromView.gone()
                        fromView.alpha = 1f
                        toView.visible()
                        toView.translationY = 0f
                        innerView?.translationY = 0f
                    }
                }
            })
            if (innerAnim != null) {
                playTogether(fromAnim, toAnim, innerAnim)
            } else {
                playTogether(fromAnim, toAnim)
            }
        }.start()
    }

    /**
     * Shows only the progress layout, loads the record icon and sets the ring; a null progress
     * draws as 0.
     */
    private fun showGeneratingState(data: HomeCreationProgressResponse?) {
        if (data == null) return
        selectedTab ?: return
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_default)?.gone()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_progress_layout)?.visible()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_succeed)?.gone()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_failed)?.gone()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_progress_layout)
            ?.run {
                findViewById<SimpleDraweeView>(HomeResources.ViewIds.tab_creation_progress_pic)
                    ?.let {
                        it.loadSmallImage(data.recordIcon)
                    }
                findViewById<CreationTabCircularBorderProgressBar>(HomeResources.ViewIds.tab_creation_progress_bar)
                    ?.setProgress(data.progress ?: 0)
            }
    }

    /**
     * Picks the visible state. Examples: tab selected and not transitioning gives idle whatever
     * the status; tab not selected with Succeed gives the succeeded view; null data gives idle.
     */
    private fun updateCreationProgress(data: HomeCreationProgressResponse?, animation: Boolean) {
        selectedTab ?: return
        val shouldUpdate = transitioning || selectedTab?.isSelected != true
        Log.d(TAG, "updateCreationProgress: $transitioning, ${selectedTab?.isSelected}, $shouldUpdate")
        if (shouldUpdate && data?.recordStatus == RecordStatus.Generating) {
            showGeneratingState(data)
        } else if (shouldUpdate && data?.recordStatus == RecordStatus.Succeed) {
            showSucceedState(data)
        } else if (shouldUpdate && data?.recordStatus == RecordStatus.Failed) {
            showFailedState()
        } else {
            showIdleState()
        }
        // The animation runs only on an unselected tab when the caller asks for it, and only the
        // live-data observer asks.
        if (selectedTab?.isSelected == false && animation) {
            playStatusSwitchAnimation(
                lastStatus,
                data?.recordStatus ?: RecordStatus.Unknown
            )
        }
        // Recorded even when nothing animated, so the next switch starts from the status just
        // applied.
        lastStatus = data?.recordStatus ?: RecordStatus.Unknown
    }

    /**
     * Shows only the succeeded view, sets its success icon and loads the record icon as the result
     * picture.
     */
    private fun showSucceedState(data: HomeCreationProgressResponse?) {
        if (data == null) return
        selectedTab ?: return
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_default)?.gone()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_progress_layout)?.gone()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_succeed)?.visible()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_failed)?.gone()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_succeed)
            ?.run {
                findViewById<ImageView>(HomeResources.ViewIds.iv_creation_status)
                    ?.setImageResource(HomeResources.DrawableIds.ic_creation_succeed)
                findViewById<SimpleDraweeView>(HomeResources.ViewIds.tab_creation_result_pic)
                    ?.let {
                        it.loadSmallImage(data.recordIcon)
                    }
            }
    }

    /**
     * Observing with the assem's lifecycle owner ties delivery to that lifecycle; each emission
     * may animate.
     */
    private fun observeCreationProgress() {
        val owner = lifecycleOwner
        viewModel.getCreationLiveData().observe(owner) {
            Log.d(TAG, "observeCreationProgress: ${it?.recordStatus}, ${it?.progress}")
            updateCreationProgress(it, true)
        }
    }

    private fun requestRefresh() {
        viewModel.startPolling()
    }

    private fun cancelPolling() {
        viewModel.stopPolling()
    }

    /**
     * Attaches the ability type to the fragment's provider without this instance, unlike
     * onViewCreated, which passes this.
     */
    override fun onDestroy() {
        super.onDestroy()
        val fragment = AssemProviderUtils.getFragment(this)
        IMainTabCreationProgressAbility::class.attachProvider(fragment?.findProvider())
    }

    /**
     * Polling runs only between onResume and onPause.
     */
    override fun onPause() {
        super.onPause()
        cancelPolling()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        observeCreationProgress()
        val fragment = AssemProviderUtils.getFragment(this)
        IMainTabCreationProgressAbility::class.attachProviderWithAbility(
            fragment?.findProvider(), this
        )
        // After a creation-done event, it waits 500 ms on the main thread, then marks
        // transitioning and forces a fetch so the result shows even on a selected tab.
        ArtworkContinueAfterAvatarCreatedModel.CreationDoneEvent::class.java.observe2(this) {
            MainThreadUtils.postDelayed(500L) {
                transitioning = true
                viewModel.fetchCreationProgress(true)
            }
        }
    }

    /**
     * Must be called before any state can be drawn.
     */
    fun setTab(tab: TabLayout.Tab?) {
        selectedTab = tab
    }

    override fun onResume() {
        super.onResume()
        requestRefresh()
    }

    companion object {
        private const val TAG = "MainTabCreationProgressAssem"
    }

    /**
     * Current live-data status, or Unknown before any value arrives.
     */
    override val recordStatus: RecordStatus
        get() = viewModel.getCreationLiveData().value?.recordStatus
            ?: RecordStatus.Unknown

    /**
     * A null source element does nothing. After the transition finishes, it forces a fetch as the
     * creation-done path does, then resumes the pop service with the activity, if there is one.
     */
    override fun bindSourceAnim(sourceElement: SourceAnimElement?) {
        Log.d(TAG, "doTransition")
        sourceElement ?: return
        CreationTransitionTrigger(
            AssemProviderUtils.getActivity(this),
            selectedTab?.customView,
            sourceElement
        ).trigger {
            transitioning = true
            viewModel.fetchCreationProgress(true)

            AssemProviderUtils.getActivity(this)?.let {
                ServiceLocator.getService(MainPopService::class)?.onResume(it)
            }
        }
    }

    /**
     * Shows only the failed view with its failure icon and passes null to the result picture
     * instead of the record icon.
     */
    private fun showFailedState() {
        selectedTab ?: return
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_default)?.gone()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_progress_layout)?.gone()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_succeed)?.gone()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_failed)?.visible()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_failed)
            ?.run {
                findViewById<ImageView>(HomeResources.ViewIds.iv_creation_status)
                    ?.setImageResource(HomeResources.DrawableIds.ic_creation_failed)
                findViewById<SimpleDraweeView>(HomeResources.ViewIds.tab_creation_result_pic)
                    ?.let {
                        it.loadSmallImage(null)
                    }
            }
    }

    /**
     * Shows the default view and hides the three job views.
     */
    private fun showIdleState() {
        selectedTab ?: return
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_default)?.visible()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_progress_layout)?.gone()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_succeed)?.gone()
        selectedTab?.customView?.findViewById<View>(HomeResources.ViewIds.tab_creation_failed)?.gone()
    }

    /**
     * Clears transitioning, so a selected tab falls back to idle. If the tab's position matches
     * the bound tab, it goes idle with no animation and lastStatus becomes Unknown. Otherwise the
     * latest creation value is applied without animation. selectedTab itself is left unchanged.
     */
    override fun bindTab(tab: TabLayout.Tab, cache: MainTabItem) {
        tab ?: return
        cache ?: return
        Log.d(TAG, "onTabSelected: ${cache.tabId}")
        transitioning = false
        if (selectedTab != null && tab.position == selectedTab?.position) {
            updateCreationProgress(null, false)
            return
        }
        updateCreationProgress(
            viewModel.getCreationLiveData().value,
            false
        )
    }

    /**
     * Reads the progress live data, not the creation live data, and returns if it has no value.
     * Succeed maps to success, Failed to fail, and Generating, Pending or InQueue to in_progress.
     * Any other status gives a blank label and nothing is tracked.
     */
    private fun reportProgressClick() {
        val status = viewModel.getProgressLiveData().value?.recordStatus ?: return
        val buttonInfo = when (status) {
            RecordStatus.Succeed -> "success"
            RecordStatus.Failed -> "fail"
            RecordStatus.Generating -> "in_progress"
            RecordStatus.Pending -> "in_progress"
            RecordStatus.InQueue -> "in_progress"
            else -> ""
        }
        if (buttonInfo.isBlank()) return
        CommonEventTracker.trackWithContext(
            "click_creation_progressbar",
            JSONObject().apply {
                put("creation_progress", buttonInfo)
            },
            context = hostContext()
        )
    }

    /**
     * Reports a click only when the position matches the bound tab; with no tab bound, the
     * nullable comparison never matches.
     */
    override fun setTabProgress(tab: TabLayout.Tab, position: Int) {
        Log.d(TAG, "onTabClick: $position == ${selectedTab?.position}")
        if (position == selectedTab?.position) {
            reportProgressClick()
        }
    }

    /**
     * Only asks the view model to reset the creation tab; nothing changes on screen here until the
     * observer delivers data.
     */
    override fun showProgress() {
        viewModel.resetCreationTab()
    }

    /**
     * Forces the idle view without animation and resets lastStatus to Unknown.
     */
    override fun hideProgress() {
        updateCreationProgress(null, false)
    }
}
