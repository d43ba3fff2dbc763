/*
 * Shows a full-screen preview of a record. start parks the enter parameters in ScopedObjectCache
 * under the work id and passes only that id in the intent, and onCreate reads them back before
 * super.onCreate. onCreate then assembles title bar, content, prompt and bottom assems into their
 * containers, with the parameters as shared hierarchy data. The content assem reports transitions
 * to transitionListener, which fades the black root background, hides the controls while a
 * transition runs, and finishes the activity when an exit transition ends. isTransitioning is
 * shared with onKeyDown, and onDestroy releases the cache entry and the screenshot registration
 * made in onCreate.
 */
package com.fenleza.business.profile.record.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.R
import com.fenleza.business.profile.record.preview.assem.RecordPreviewBottomAssem
import com.fenleza.business.profile.record.preview.assem.RecordPreviewContentAssem
import com.fenleza.business.profile.record.preview.assem.RecordPreviewPromptAssem
import com.fenleza.business.profile.record.preview.assem.RecordPreviewTitleBarAssem
import com.fenleza.business.profile.record.preview.ability.RecordPreviewContentAbility
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.butterfly.player.simplayer.SimPlayerFactory
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.route.navigation.ActivityNavigator
import com.bytedance.flow.butterfly.record.IRecordService
import com.bytedance.flow.butterfly.record.PreviewImageViewHolder
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.utils.ScopedObjectCache
import com.bytedance.flow.butterfly.util2.ScreenshotListener
import com.bytedance.flow.butterfly.util2.ScreenshotMonitor
import com.bytedance.flow.butterfly.widget.pageIndicator.BFPageIndicatorView
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.photodraweeview.transition.TransitionListener
import com.bytedance.provider.abilityProvider
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.bar.DialogLifecycleBinder
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.util.findActivity
import org.json.JSONObject

class RecordPreviewActivity: TuxThemeActivity(), SimPlayerFactory {

    companion object {

        private const val TRANSITION_ENTER = 1
        private const val TRANSITION_EXIT = 2
        private const val TRANSITION_CANCEL = 3

        /**
         * A null context returns before anything is cached. When defaultData or relatedRecord is
         * null the work id falls back to 0, so all such launches share the cache key "0".
         */
        fun start(context: Context?, params: IRecordService.RecordPreviewEnterParams) {
            if (context == null) return
            val workId = params.defaultData?.relatedRecord?.workId ?: 0L
            ScopedObjectCache.put(RecordPreviewActivity::class, workId.toString(), params)
            val intent = Intent(context, RecordPreviewActivity::class.java)
            intent.putExtra("work_id", workId)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The result-based launch needs an Activity reachable from the context; if
            // findActivity finds none, nothing is started even though the params are already
            // cached.
            if (params.requestCode != null) {
                context.findActivity()?.startActivityForResult(intent, params.requestCode ?: 0)
            } else {
                ActivityNavigator.navigate(context, intent, null)
            }
        }
    }

    /**
     * Replaced in onCreate by the cached params, or by a fresh empty instance when the cache has
     * no entry for this work id.
     */
    private var enterParams = IRecordService.RecordPreviewEnterParams()

    /**
     * Cache key for both the lookup in onCreate and the release in onDestroy.
     */
    private var workId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window animations are cleared here and again in finish, so visible movement comes only
        // from the content transitions.
        overridePendingTransition(0, 0)
        workId = intent?.getLongExtra("work_id", 0) ?: 0
        // The lookup runs before super.onCreate, so enterParams is already set when the base
        // class's onCreate runs.
        enterParams = ScopedObjectCache.get<IRecordService.RecordPreviewEnterParams>(
            RecordPreviewActivity::class,
            workId.toString()
        ) ?: IRecordService.RecordPreviewEnterParams()

        super.onCreate(savedInstanceState)

        // When the activity is recreated from saved state and the cache no longer yields default
        // data, it closes instead of building the screen from empty params.
        if (savedInstanceState != null && enterParams.defaultData == null) {
            finish()
            return
        }

        // player is initialized with the other properties during construction, so it is non-null
        // here even though it is declared further down.
        player.bindLifecycle(this)

        DialogLifecycleBinder
            .with(this)
            .barColor(Color.BLACK)
            .lightBar(false)
            .commit()

        assemble {
            // Publishes enterParams under the name "data" for the assems built below.
            hierarchyData<AssemHierarchyData>(this@RecordPreviewActivity) {
                this.data = enterParams
                setName("data")
            }

            uiContentAssem(this@RecordPreviewActivity) {
                assemClass(RecordPreviewTitleBarAssem::class)
                containerId(ProfileResources.Id.nav_bar)
            }
            uiSlotAssem(this@RecordPreviewActivity) {
                assemClass(RecordPreviewContentAssem::class)
                containerId(ProfileResources.Id.content_container)
            }.also {
                // Only the first RecordPreviewContentAssem in the slot gets the listener; if the
                // slot is null, transitions never toggle the controls.
                it?.assems
                    ?.filterIsInstance<RecordPreviewContentAssem>()
                    ?.firstOrNull()
                    ?.setTransitionListener(transitionListener)
            }
            uiSlotAssem(this@RecordPreviewActivity) {
                assemClass(RecordPreviewPromptAssem::class)
                containerId(ProfileResources.Id.prompt_container)
            }
            uiSlotAssem(this@RecordPreviewActivity) {
                assemClass(RecordPreviewBottomAssem::class)
                containerId(ProfileResources.Id.bottom_container)
            }
        }

        // 注册截屏监听
        ScreenshotMonitor.register(this, object : ScreenshotListener {
            // Passes the decor view and the record's cover image to the share service; the `?:
            // return` exits this callback without sharing when the decor view is not a ViewGroup.
            override fun onScreenshot(uri: Uri) {
                val shareService =
                    ServiceLocator.get<IShareService>(IShareService::class)
                shareService?.jumpShareScreenCapture(
                    activity = this@RecordPreviewActivity,
                    containerView = window.decorView as? ViewGroup ?: return,
                    record = enterParams.defaultData?.relatedRecord,
                    imgId = enterParams.defaultData?.coverImg?.imgId,
                    params = JSONObject().apply {
                        put("screenshot_type", "2")
                    },
                    uri = uri,
                )
            }
        })
    }

    override fun getLayoutId(): Int? {
        return ProfileResources.Layout2.activity_record_preview
    }

    override fun getPageName() = "work_detail"

    private val player = SimPlayerController()

    /**
     * Hands out the same controller whose lifecycle was bound in onCreate.
     */
    override fun createFactory(): SimPlayerController = player

    override fun finish() {
        super.finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    /**
     * An empty string stands in when no enterFrom was given.
     */
    override fun getFromPageName() = enterParams.enterFrom.orEmpty()

    override fun onStop() {
        super.onStop()
        // Forces a pre-draw dispatch only when the optimizer has a context, and swallows any
        // Throwable it raises.
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (ignore: Throwable) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The key must be the same workId string used in start and onCreate.
        ScopedObjectCache.releaseOnDestroy(
            this,
            RecordPreviewActivity::class,
            workId.toString()
        )
        ScreenshotMonitor.unregister(this)
    }

    override fun isTransitionEnabled(): Boolean = false

    /**
     * True from onTransitionStart until onTransitionEnd; onKeyDown reads it.
     */
    private var isTransitioning = false

    private val transitionListener = object : TransitionListener {

        // One drawable is reused for every frame; mutate is called before its alpha is set.
        private val background = ColorDrawable(Color.BLACK)
        private var currentAlpha: Float = 1f
        // The starting alpha for enter and exit interpolation. It changes only when a cancel
        // transition ends.
        private var baseAlpha: Float = 1f

        override fun onTransitionStart(transitionType: Int) {
            Log.d("RecordPreviewActivity", "onTransitionBegin: $transitionType")
            isTransitioning = true
            hideControls()
        }

        override fun onTransitionEnd(transitionType: Int) {
            Log.d("RecordPreviewActivity", "onTransitionEnd: $transitionType")
            isTransitioning = false
            when (transitionType) {
                TRANSITION_EXIT -> {
                    // The root is set to gone before finish, and finish itself suppresses the
                    // close animation.
                    findViewById<ConstraintLayout>(ProfileResources.Id.root_layout)?.gone()
                    finish()
                }

                else -> {
                    if (transitionType == TRANSITION_CANCEL) {
                        // The alpha reached during the cancel becomes the base for the next enter
                        // or exit transition.
                        baseAlpha = currentAlpha
                    }
                    showControls()
                }
            }
        }

        override fun onTransitionProgress(transitionType: Int, progress: Float) {
            Log.d("RecordPreviewActivity", "onTransitionChanged: $transitionType, $progress")
            // Worked example with baseAlpha 0.4 and progress 0.5: enter gives 0.4 + 0.6 × 0.5 =
            // 0.7, and exit gives 0.4 × 0.5 = 0.2. Cancel clamps progress to the range 0 to 1, so
            // progress 0.25 gives 0.75. Type 0 uses progress directly, and any other type gives 1.
            currentAlpha = when (transitionType) {
                0 -> progress
                TRANSITION_ENTER -> baseAlpha + (1 - baseAlpha) * progress
                TRANSITION_EXIT -> baseAlpha * (1 - progress)
                TRANSITION_CANCEL -> 1 - progress.coerceAtLeast(0f).coerceAtMost(1f)
                else -> 1f
            }
            findViewById<ConstraintLayout>(ProfileResources.Id.root_layout)?.let {
                val alphaBackground = background.mutate()
                // 0.7 × 255 = 178.5, which truncates to an alpha of 178.
                alphaBackground.alpha = (currentAlpha * 255).toInt()
                it.background = alphaBackground
            }
        }
    }

    private fun hideControls() {
        // The view alpha is reset to 1 because fading is done only through the background
        // drawable's alpha.
        findViewById<ConstraintLayout>(ProfileResources.Id.root_layout)?.alpha = 1f
        findViewById<TuxNavBar>(ProfileResources.Id.nav_bar)?.invisible()
        findViewById<NestedScrollView>(R.id.scroll_prompt)?.invisible()
        findViewById<BFPageIndicatorView>(R.id.indicator2)?.invisible()
        findViewById<FrameLayout>(ProfileResources.Id.bottom_container)?.invisible()
        getCurrentPageHolder()?.hideVideoViews()
    }

    private fun showControls() {
        findViewById<ConstraintLayout>(ProfileResources.Id.root_layout)?.alpha = 1f
        findViewById<TuxNavBar>(ProfileResources.Id.nav_bar)?.visible()
        findViewById<NestedScrollView>(R.id.scroll_prompt)?.visible()
        getCurrentPageHolder()?.showVideoViews()
        findViewById<BFPageIndicatorView>(R.id.indicator2)?.visible()
        findViewById<FrameLayout>(ProfileResources.Id.bottom_container)?.visible()
    }

    private fun getCurrentPageHolder(): PreviewImageViewHolder? {
        // When the pager is missing, position 0 is used, and the RecyclerView lookup then also
        // yields null.
        val currentItem = findViewById<ViewPager2>(R.id.vp_pager)?.currentItem ?: 0
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. The holder is
        // null if that page is not laid out or is not a PreviewImageViewHolder.
        val recyclerView = findViewById<ViewPager2>(R.id.vp_pager)?.getChildAt(0) as? RecyclerView
        return recyclerView?.findViewHolderForAdapterPosition(currentItem) as? PreviewImageViewHolder
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed. During a transition it does nothing; otherwise it only asks the
        // content ability to refresh, and the activity is not closed here.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isTransitioning) {
                true
            } else {
                AssemProviderUtils.findAbility(abilityProvider(this), RecordPreviewContentAbility::class.java, null)
                    ?.refresh()
                true
            }
        } else {
            // Keys other than back keep the base behaviour.
            super.onKeyDown(keyCode, event)
        }
    }
}
