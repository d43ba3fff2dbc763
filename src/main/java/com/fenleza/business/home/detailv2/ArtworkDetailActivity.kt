/*
 * Hosts an artwork detail screen built from two stacked fragments: a detail fragment that shows
 * the content, and a fake fragment that stands in for it during exit animations. Intent extras are
 * parsed lazily into one list item, and both fragments receive it. When slide-exit is enabled, bus
 * events matched to this instance drive the fake fragment through start, sliding and end states
 * while the detail view sits at alpha 0. Back presses use the same exit path. onStop is routed
 * through dispatchPreDraw, which runs the real stop before flushing pre-draw listeners.
 */
package com.fenleza.business.home.detailv2

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detailv2.cell.view.gesture.OnSlideExitEvent
import com.fenleza.business.home.detailv2.cell.view.gesture.SlideDirection
import com.fenleza.business.home.detailv2.cell.view.gesture.SlideExitState
import com.fenleza.business.home.detailv2.list.ArtworkDetailListItem
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.livedatabus.artwork.detail.ArtworkDetailEnterItemDisplayEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.detail.DetailActivityInfo
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.utils.fromJson
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.binder.DialogLifecycleBinder

internal class ArtworkDetailActivity : BaseActivity() {

    /**
     * Set to true only in onBackPressed when the exit animation starts. It is read through
     * isExiting and by isFinishedOrExiting.
     */
    @Transient
    private var exiting = false
    val isExiting: Boolean get() = exiting

    /**
     * Each intent extra is a JSON string that is parsed into its own mode or info type. Parsing
     * happens on the first read of listItem, which occurs during onCreate.
     */
    private val listItemLazy = lazy {
        ArtworkDetailListItem(
            sharedMode = IArtworkDetailService.OpenMode.Shared::class.java.fromJson(intent?.getStringExtra("shared_mode")),
            standaloneMode = IArtworkDetailService.OpenMode.Standalone::class.java.fromJson(intent?.getStringExtra("standalone_mode")),
            singleMode = IArtworkDetailService.OpenMode.Single::class.java.fromJson(intent?.getStringExtra("single_mode")),
            commonInfo = IArtworkDetailService.CommonInfo::class.java.fromJson(intent?.getStringExtra("common_info")),
            commonAbility = IArtworkDetailService.CommonAbility::class.java.fromJson(intent?.getStringExtra("common_ability"))
        )
    }
    private val listItem: ArtworkDetailListItem by listItemLazy

    /**
     * This flag decides which observers are registered, how back is handled and which transition
     * finish uses.
     */
    private fun canSlideExit(): Boolean = listItem.isCommonInfoEnabled

    private var fakeFragment: ArtworkDetailFakeFragment? = null
    private var detailFragment: ArtworkDetailFragment? = null

    override fun isTransitionEnabled(): Boolean = false
    override fun getLayoutId(): Int? = HomeResources.LayoutIds.activityArtworkDetail

    override fun finish() {
        super.finish()
        // With slide exit the closing transition is 0, because the fake fragment has already
        // animated. Otherwise the binder's transition is used, falling back to defaultMode.
        overrideTransition(0, if (canSlideExit()) 0 else DialogLifecycleBinder.transitionOf(this) ?: defaultMode)
    }

    fun getArtwork(): Artwork? {
        return detailFragment?.currentArtwork
    }

    private fun showFakeFragment() {
        // The fake fragment goes in first so it sits in its own container under the tag, ready to
        // mirror the detail view.
        fakeFragment = ArtworkDetailFakeFragment.newInstance(listItem)
        supportFragmentManager.beginTransaction()
            .replace(HomeResources.ViewIds.fakeFragmentContainer, fakeFragment!!, "artwork_detail_fake_fragment")
            .commitAllowingStateLoss()
    }

    private fun addDetailFragment() {
        // Both fragments share the same listItem instance, so they see the same parsed modes and
        // info.
        detailFragment = ArtworkDetailFragment.newInstance(listItem)
        supportFragmentManager.beginTransaction()
            .add(HomeResources.ViewIds.detailFragmentContainer, detailFragment!!, "artwork_detail_fragment")
            .commitAllowingStateLoss()
    }

    private fun observeAlphaReset() {
        ArtworkDetailEnterItemDisplayEvent::class.java.observe2(this) {
            // Events are delivered to every instance. Comparing this activity's toString with the
            // event's activityStr makes only the matching activity react.
            if (this@ArtworkDetailActivity.toString() == it.activityStr) {
                // A missing view counts as alpha 0, so the fake container is hidden only once the
                // detail view is fully opaque.
                val alpha = detailFragment?.view?.alpha ?: 0F
                if (alpha == 1F) {
                    fakeFragment?.setContainerVisible(false)
                }
            }
        }
    }

    private fun observeFinishEvents() {
        DetailActivityInfo::class.java.observe2(this) {
            if (this@ArtworkDetailActivity.toString() == it.activityStr) {
                finish()
            }
        }
    }

    private fun observeSlideEvents() {
        OnSlideExitEvent::class.java.observe2(this) {
            // Each state hides the detail view and shows the fake container first, so only the
            // fake copy is visible while the user drags.
            if (it.activity == this.toString()) {
                when (it.state) {
                    SlideExitState.START -> {
                        detailFragment?.view?.alpha = 0f
                        fakeFragment?.setContainerVisible(true)
                        // Binds the fake fragment to the current artwork, its resource and the
                        // list view so it can mirror what was on screen.
                        fakeFragment?.bindResource(
                            detailFragment?.getArtwork(),
                            detailFragment?.getArtworkResource(),
                            detailFragment?.getListView()
                        )
                    }
                    SlideExitState.SLIDING -> {
                        detailFragment?.view?.alpha = 0f
                        fakeFragment?.setContainerVisible(true)
                        fakeFragment?.updateExitTransition(it.direction, it.params)
                    }
                    SlideExitState.END -> {
                        detailFragment?.view?.alpha = 0f
                        fakeFragment?.setContainerVisible(true)
                        // isExit is nullable; only true continues the exit. Null or false animates
                        // back and then restores the detail view's opacity.
                        if (it.isExit == true) {
                            fakeFragment?.continueExitTransition()
                        } else {
                            fakeFragment?.resetExitTransition {
                                fakeFragment?.setContainerVisible(false)
                                detailFragment?.view?.alpha = 1f
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Order matters: returning to the first page consumes the back press first, and a press
        // during an exit already in progress is ignored.
        if (true == detailFragment?.scrollToFirstPage()) {
            return
        }

        if (true == fakeFragment?.isExiting()) {
            return
        }

        if (canSlideExit()) {
            // Set before the animation starts so isFinishedOrExiting already reports true while it
            // plays.
            exiting = true
            startExitAnimation()
        } else {
            super.onBackPressed()
        }
    }

    private fun startExitAnimation() {
        detailFragment?.view?.alpha = 0f
        fakeFragment?.setContainerVisible(true)
        fakeFragment?.bindResource(
            detailFragment?.getArtwork(),
            detailFragment?.getArtworkResource(),
            detailFragment?.getListView()
        )
        // A back press plays as a downward slide with no params and is continued at once, with no
        // drag phase.
        fakeFragment?.updateExitTransition(SlideDirection.DOWN, null)
        fakeFragment?.continueExitTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a restore the activity finishes instead of rebuilding, so no fragments or observers
        // are set up.
        if (savedInstanceState != null) {
            finish()
        } else {
            showFakeFragment()
            addDetailFragment()
            observeAlphaReset()
            // The slide and finish observers exist only with slide exit; the alpha observer is
            // always registered.
            if (canSlideExit()) {
                observeSlideEvents()
                observeFinishEvents()
            }
        }
    }

    override fun onStop() {
        // super.onStop is not called here; dispatchPreDraw reaches it through performStop.
        dispatchPreDraw()
    }

    fun performStop() = super.onStop()

    override fun onDestroy() {
        // Calls afterShare on the share service, if one is registered, before the activity is torn
        // down.
        ServiceLocator.getService(IShareService::class)?.afterShare()
        super.onDestroy()
    }

    companion object {
        /** The exit animation of the list page (the profile page sets none). */
        val defaultMode: Int get() = HomeResources.AnimIds.exitAnimation

        /**
         * Parsed once, when the companion object is initialized.
         */
        private val backgroundColor = Color.parseColor("#1A1A1A")
        fun getBackgroundColor() = backgroundColor

        fun isDetailPage(activity: Activity?) = activity is ArtworkDetailActivity

        // Runs the real stop, then flushes pending pre-draw listeners while the
        // enter-transition optimizer holds a context.
        fun ArtworkDetailActivity.dispatchPreDraw() {
            performStop()
            // Returns after the stop when the optimizer holds no context.
            EnterTransitionCrashOptimizer.getContext() ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Any throwable from the dispatch is caught and ignored, so onStop returns
                // normally; the stop has already run.
                try {
                    val view = window.decorView
                    view.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }


        fun isFinishedOrExiting(activity: Activity?): Boolean {
            // A null or non-detail activity casts to null, so every check below is false and the
            // result is false.
            val detailActivity = activity as? ArtworkDetailActivity
            return detailActivity?.isExiting == true
                || detailActivity?.isFinishing == true
                || detailActivity?.isDestroyed == true
        }
    }
}
