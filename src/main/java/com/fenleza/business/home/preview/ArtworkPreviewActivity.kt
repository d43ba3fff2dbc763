/*
 * Shows one artwork full screen. A caller puts the enter parameters into a scoped cache keyed by
 * artwork id and routes by scheme. onCreate reads the id back from the scheme model in the intent
 * and uses it to fetch those parameters. It then registers the activity as the preview ability and
 * assembles the title bar, content, prompt and bottom assems. The content assem's transitions
 * drive the backdrop alpha and the visibility of the surrounding views. Back presses go through
 * the content ability, and finish reports a close event carrying the view duration and the last
 * recorded dismiss type.
 */
package com.fenleza.business.home.preview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.preview.ability.ArtworkPreviewAbility
import com.fenleza.business.home.preview.ability.ArtworkPreviewContentAbility
import com.fenleza.business.home.preview.assem.ArtworkPreviewBottomAssem
import com.fenleza.business.home.preview.assem.ArtworkPreviewContentAssem
import com.fenleza.business.home.preview.assem.ArtworkPreviewPromptAssem
import com.fenleza.business.home.preview.assem.ArtworkPreviewTitleBarAssem
import com.fenleza.fly.roma.ArtworkPreviewSchemeModel
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.butterfly.player.simplayer.SimPlayerFactory
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.track.AutoReportMode
import com.bytedance.flow.butterfly.mob.ExposureDurationHelper
import com.bytedance.flow.butterfly.record.PreviewImageViewHolder
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.util2.ScreenshotListener
import com.bytedance.flow.butterfly.util2.ScreenshotMonitor
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.flow.butterfly.utils.ScopedObjectCache
import com.bytedance.flow.butterfly.vm.AtomicMutableLiveData
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.photodraweeview.transition.TransitionListener
import com.bytedance.provider.providerScope
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.bar.DialogLifecycleBinder
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject

class ArtworkPreviewActivity : TuxThemeActivity(), ArtworkPreviewAbility, SimPlayerFactory {
    companion object {
        val firstIdLiveData = AtomicMutableLiveData<Long>()
        val secondIdLiveData = AtomicMutableLiveData<Long>()

        fun launch(context: Context, params: ArtworkPreviewEnterParams) {
            // If the artwork or its base info is null, the params are cached under "0". onCreate
            // falls back to the same key when the scheme model is missing, so the two still match.
            val artworkId = params.artwork?.baseInfo?.artworkId ?: 0L
            ScopedObjectCache.put(ArtworkPreviewActivity::class, artworkId.toString(), params)
            ArtworkPreviewSchemeModel(artworkId).routeModel(context)
        }

        @JvmStatic
        fun dispatchPreDrawIfNeeded(activity: ArtworkPreviewActivity) {
            activity.onStopInternal()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    runCatching { activity.window.decorView.viewTreeObserver.dispatchOnPreDraw() }
                }
            }
        }
    }

    /**
     * Invoked at most once per finish and then cleared, so a second finish call does not repeat
     * it.
     */
    private var onFinishCallback: (() -> Unit)? = null

    /**
     * True from onTransitionStart to onTransitionEnd. While it is set, onKeyDown consumes back
     * presses without forwarding them.
     */
    private var isTransitioning = false

    private var artworkId = 0L

    private var enterParams: ArtworkPreviewEnterParams = ArtworkPreviewEnterParams()

    private val schemeModel by lazy {
        // Null when the extra is absent or of another type, which makes artworkId 0.
        intent?.extras?.getSerializable("param_schema_model") as? ArtworkPreviewSchemeModel
    }

    private val transitionListener = object : TransitionListener {

        // Black backdrop whose alpha follows the transition progress
        private val backgroundDrawable: ColorDrawable = ColorDrawable(Color.BLACK)

        private var currentAlpha: Float = 1f

        // Holds the alpha captured when a type 3 transition ends, so types 1 and 2 continue from
        // wherever the backdrop was left rather than from full opacity.
        private var baseAlpha = 1f
        override fun onTransitionProgress(type: Int, f: Float) {
            Log.d("ArtworkPreviewActivity", "onTransitionChanged: $type, $f")
            // Type 0 uses f directly, and type 3 clamps f to 0..1 and inverts it, so f 0.25 gives
            // 0.75. With baseAlpha 0.4 and f 0.5, type 1 gives 0.4 + 0.6 × 0.5 = 0.7 and type 2
            // gives 0.4 × 0.5 = 0.2.
            currentAlpha = when (type) {
                0 -> f
                1 -> baseAlpha + (1 - baseAlpha) * f
                2 -> baseAlpha * (1 - f)
                3 -> (1 - (min(1f, max(f, 0f))))
                else -> 1f
            }
            findViewById<ConstraintLayout>(HomeResources.ViewIds.previewRoot)?.apply {
                // mutate keeps this alpha change from leaking into other drawables sharing the
                // same constant state. Alpha 0.7 maps to 178 on the 0..255 scale.
                val bg = (backgroundDrawable.mutate())
                bg.alpha = (currentAlpha * 255).toInt()
                this.background = bg
            }
        }

        override fun onTransitionStart(type: Int) {
            Log.d("ArtworkPreviewActivity", "onTransitionBegin: $type")
            isTransitioning = true
            // During any transition the title bar, overlay, bottom container and the current
            // page's compare view are made invisible, and the root is set fully opaque.
            showChrome()
        }

        override fun onTransitionEnd(type: Int) {
            Log.d("ArtworkPreviewActivity", "onTransitionEnd: $type")
            isTransitioning = false
            // Type 2 hides the root and closes the activity. Type 3 keeps the current alpha as the
            // new base before restoring the views. Every other type only restores the views.
            when (type) {
                2 -> {
                    findViewById<ConstraintLayout>(HomeResources.ViewIds.previewRoot)?.gone()
                    finish()
                }
                3 -> {
                    baseAlpha = currentAlpha
                    hideChrome()
                }
                else -> {
                    hideChrome()
                }
            }
        }
    }

    /**
     * Defaults to OTHER. Each dismiss call overwrites it, and it is read only when finish reports
     * the close event, so the last call before finishing wins.
     */
    private var dismissType = DismissType.OTHER

    private val playerController = SimPlayerController()

    private fun showChrome() {
        findViewById<ConstraintLayout>(HomeResources.ViewIds.previewRoot)?.alpha = 1f
        findViewById<TuxNavBar>(HomeResources.ViewIds.titleBar)?.invisible()
        findViewById<LinearLayout>(HomeResources.ViewIds.overlayLayout)?.invisible()
        findViewById<FrameLayout>(HomeResources.ViewIds.bottomContainer)?.invisible()
        getCurrentImageHolder()?.getCompareView()?.invisible()
    }

    private fun getCurrentImageHolder(): PreviewImageViewHolder? {
        // Falls back to position 0 when the pager is missing. The pager's first child is its
        // internal RecyclerView. The result is null if the holder at that position is not laid out
        // or is not a PreviewImageViewHolder.
        val currentItem = findViewById<ViewPager2>(HomeResources.ViewIds.imagePager)?.currentItem ?: 0
        val rv = findViewById<ViewPager2>(HomeResources.ViewIds.imagePager)?.getChildAt(0) as? RecyclerView
        return rv?.findViewHolderForAdapterPosition(currentItem) as? PreviewImageViewHolder
    }

    private fun hideChrome() {
        findViewById<ConstraintLayout>(HomeResources.ViewIds.previewRoot)?.alpha = 1f
        findViewById<TuxNavBar>(HomeResources.ViewIds.titleBar)?.visible()
        findViewById<LinearLayout>(HomeResources.ViewIds.overlayLayout)?.visible()
        getCurrentImageHolder()?.getCompareView()?.visible()
        findViewById<FrameLayout>(HomeResources.ViewIds.bottomContainer)?.visible()
    }

    override fun dismiss(dismissType: DismissType) {
        // Only records why the preview is closing; it does not close anything.
        this.dismissType = dismissType
    }

    private fun registerShareListener() {
        ScreenshotMonitor.register(
            this,
            object : ScreenshotListener {
                override fun onScreenshot(uri: Uri) {
                    // On every screenshot while registered, this opens the screen-capture share
                    // flow for the current artwork with screenshot_type "1", provided the share
                    // service resolves.
                    ServiceLocator.get(
                        IShareService::class
                    )
                        ?.let {
                            val decorView = window.decorView as ViewGroup
                            val artwork = enterParams.artwork
                            val extra = JSONObject().apply { put("screenshot_type", "1") }
                            it.jumpShareScreenCapture(
                                this@ArtworkPreviewActivity,
                                decorView,
                                artwork,
                                params = extra,
                                uri = uri
                            )
                        }
                }
            }
        )
    }

    private fun unregisterShareListener() {
        ScreenshotMonitor.unregister(this)
    }

    override fun getPageName(): String {
        return "artwork_full_screen"
    }

    override fun createFactory(): SimPlayerController {
        return playerController
    }

    override fun onStop() {
        // super.onStop is reached only through dispatchPreDrawIfNeeded and onStopInternal.
        // Removing that call would skip both the base stop and the listener unregistration.
        dispatchPreDrawIfNeeded(this)
    }

    fun onStopInternal() {
        super.onStop()
        unregisterShareListener()
    }

    override fun finish() {
        super.finish()
        // Disables the window animation, because the content transition already animates the exit.
        overridePendingTransition(0, 0)
        reportCloseEvent()
        onFinishCallback?.invoke()
        onFinishCallback = null
    }

    private fun reportCloseEvent() {
        // Stops the timer that bindMobTracking started under the same key. The callback copies
        // enterParams.logParams, which already include page_name, and adds close_type and
        // view_duration.
        ExposureDurationHelper.stop("artwork_preview_$artworkId") { _, duration ->
            val logParams = JSONObject().apply {
                this@ArtworkPreviewActivity.enterParams.logParams.forEach {
                    put(it.key, it.value)
                }
            }
            val closeType = when (dismissType) {
                DismissType.FULLSCREEN_GEN -> "full_screen_gen"
                DismissType.REPORT_ARTWORK -> "report"
                DismissType.DISLIKE_ARTWORK -> "dislike"
                else -> "other"
            }
            logParams.put("close_type", closeType)
            logParams.put("view_duration", duration)
            CommonEventTracker.trackWithContext("click_full_screen_close", logParams, context = this@ArtworkPreviewActivity)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed. Only when no transition is running does the content
        // ability's proceed decide what happens, and if no ability is registered the press does
        // nothing.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isTransitioning) {
                AssemProviderUtils.getAbility(providerScope(), ArtworkPreviewContentAbility::class.java, null)?.proceed()
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun isTransitionEnabled() = false

    override fun getAutoReportMode() = AutoReportMode.All.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        artworkId = schemeModel?.artworkId ?: 0L
        // Looks up the cache with the same string key launch used, and an absent entry yields
        // fresh default params. The nullable cast throws if the cached entry has another type.
        enterParams = (ScopedObjectCache.get(ArtworkPreviewActivity::class, artworkId.toString()) as ArtworkPreviewEnterParams?) ?: ArtworkPreviewEnterParams()
        // page_name is added before the copy, so both the stay-time params and the close event
        // carry it.
        enterParams.logParams.put("page_name", getPageName())
        getStayTimeParams().params.putAll(enterParams.logParams)
        DialogLifecycleBinder.with(this).lightBar(false).barColor(Color.BLACK).commit()
        // Makes this activity reachable as ArtworkPreviewAbility within its provider scope until
        // onDestroy unregisters it.
        ArtworkPreviewAbility::class.attachProviderWithAbility(providerScope(), this)
        assemble {
            hierarchyData(this@ArtworkPreviewActivity) {
                data = enterParams
                setName("data")
            }
            uiContentAssem(this@ArtworkPreviewActivity) {
                assemClass(ArtworkPreviewTitleBarAssem::class)
                containerId(HomeResources.ViewIds.titleBar)
            }
            val supervisor = uiSlotAssem(this@ArtworkPreviewActivity) {
                assemClass(ArtworkPreviewContentAssem::class)
                containerId(HomeResources.ViewIds.contentContainer)
            }
            // The content assem drives the enter/exit transition of the preview
            supervisor?.assems?.filterIsInstance<ArtworkPreviewContentAssem>()?.firstOrNull()?.addTransitionListener(transitionListener)
            uiSlotAssem(this@ArtworkPreviewActivity) {
                assemClass(ArtworkPreviewPromptAssem::class)
                containerId(HomeResources.ViewIds.promptContainer)
            }
            uiSlotAssem(this@ArtworkPreviewActivity) {
                assemClass(ArtworkPreviewBottomAssem::class)
                containerId(HomeResources.ViewIds.bottomContainer)
            }
        }
        // The same controller is handed out by createFactory, so players created through the
        // factory share this lifecycle binding.
        playerController.bindLifecycle(this)
        bindMobTracking()
    }

    private fun bindMobTracking() {
        // The panel key only follows the lifecycle. The preview key is also started here
        // explicitly, and reportCloseEvent stops it.
        ExposureDurationHelper.observeLifecycle("artwork_panel_$artworkId", this)
        ExposureDurationHelper.recordStart("artwork_preview_$artworkId")
        ExposureDurationHelper.observeLifecycle("artwork_preview_$artworkId", this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AssemProviderUtils.unregisterAbility(providerScope(), ArtworkPreviewAbility::class.java)
        // Drops the cached enter params for this id once the activity is destroyed.
        ScopedObjectCache.releaseOnDestroy(this, ArtworkPreviewActivity::class, artworkId.toString())
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and removed in the onStop path, so screenshots are handled
        // only between those two points.
        registerShareListener()
    }

    override fun getLayoutId(): Int? {
        return HomeResources.Layouts.activityArtworkPreview
    }

    /**
     * reportCloseEvent maps the first three values to "full_screen_gen", "report" and "dislike".
     * OTHER is reported as "other".
     */
    enum class DismissType {
        FULLSCREEN_GEN,
        REPORT_ARTWORK,
        DISLIKE_ARTWORK,
        OTHER
    }
}
