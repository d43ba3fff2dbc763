/*
 * Hosts a dress-up screen. It places the back button and two guidelines around the status bar. It
 * then reads a serialized model from the intent, decodes its JSON image and portrait fields off
 * the main thread, and attaches four content assems to one container along with a shared parameter
 * object. The companion start method does the reverse: it encodes Image and LastPortraitRecord
 * objects as JSON strings before routing. onStop hands off to flushDraw, which calls back into
 * superOnStop before an optional pre-draw pass.
 */
package com.fenleza.business.creation.dressup.main.activity

import android.os.Build
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.resource.kotlin.Image

import com.fenleza.business.creation.dressup.DressUpConstants
import com.fenleza.business.creation.dressup.main.assem.DressUpClothesAssem
import com.fenleza.business.creation.dressup.main.assem.DressUpMainImageAssem
import com.fenleza.business.creation.dressup.main.assem.DressUpStartDressingUpAssem
import com.fenleza.business.creation.dressup.main.assem.DressUpTemplateAssem
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.flow.butterfly.creation.entity.LastPortraitRecord
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DressUpActivity : TuxThemeActivity() {

    /**
     * Read on first access. It is null when the extras are missing or hold something other than a
     * DressUpActivityModel, and then every value passed to the assems is null.
     */
    private val model by lazy {
        intent?.extras?.getSerializable("param_schema_model") as? DressUpActivityModel
    }

    override fun getPageName() = "ai_redress"

    override fun getLayoutId() = DressUpConstants.ViewTypes.dressUpActivity

    override fun initViews() {
        // If the view is missing, the let receives null and the type check skips it. Only
        // margin-capable params get the status-bar offset.
        findViewById<ImageView>(DressUpConstants.DressUpViewIds.backButton)?.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.topMargin = ScreenUtils.statusBarHeight
            }
        }
        findViewById<ImageView>(DressUpConstants.DressUpViewIds.backButton)?.setDebouncedClickListener {
            finish()
        }
        val statusBar = ScreenUtils.statusBarHeight
        val constraints = findViewById<Guideline>(DressUpConstants.DressUpViewIds.topGuideline)!!.layoutParams as ConstraintLayout.LayoutParams
        val percent = constraints.guidePercent
        // Multiplying by 1f makes the division floating-point. For example, a 72 px status bar
        // plus 44.dp at 132 px, over a 2400 px screen, gives 204 / 2400 = 0.085.
        val newPercent = (statusBar + 44.dp) * 1f / ScreenUtils.getScreenHeight(this)
        findViewById<Guideline>(DressUpConstants.DressUpViewIds.topGuideline)?.setGuidelinePercent(newPercent)
        // Posting defers the work until after layout, so the anchor's top and the container's
        // measured height are real values; before layout both are 0, and 0 / 0f would give NaN.
        findViewById<Guideline>(DressUpConstants.DressUpViewIds.topGuideline)?.post {
            findViewById<Guideline>(DressUpConstants.DressUpViewIds.anchorGuideline)?.run {
                // The anchor guideline becomes the anchor view's top as a fraction of the
                // container height, for example 600 / 2000 = 0.3.
                setGuidelinePercent(this@DressUpActivity.findViewById<View>(DressUpConstants.DressUpViewIds.anchorView)!!.top / this@DressUpActivity.findViewById<ConstraintLayout>(DressUpConstants.DressUpViewIds.contentContainer)!!.measuredHeight.toFloat())
            }
        }
        initAssem()
    }

    private fun initAssem() {
        // Tied to the activity lifecycle, so the parsing and assembly are cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            val model = this@DressUpActivity.model
            val workId = model?.workId
            // The three JSON decodes run sequentially on the IO dispatcher.
            val mainImage = withContext(Dispatchers.IO) { GsonFactory.fromJson<Image>(model?.mainImage, Image::class.java) }
            val clothesImage = withContext(Dispatchers.IO) { GsonFactory.fromJson<Image>(model?.clothesImage, Image::class.java) }
            val prompt = model?.prompt
            val lastPortraitRecord = withContext(Dispatchers.IO) { GsonFactory.fromJson<LastPortraitRecord>(model?.lastPortraitRecord, LastPortraitRecord::class.java) }
            val shareRecordId = model?.shareRecordId
            // Assembly attaches views, so it goes back to the main thread.
            withContext(Dispatchers.Main) {
                assemble {
                    // Supplies the decoded values as a named DressUpParams object to the hierarchy
                    // built here.
                    hierarchyData<AssemHierarchyData>(this@DressUpActivity) {
                        data = DressUpParams(workId, mainImage, clothesImage, prompt, lastPortraitRecord, shareRecordId, model?.artwork, model?.recommendFrom)
                        setName("dress_up_init_param")
                    }
                    // All four assems share contentContainer and are declared in this order: main
                    // image, template, clothes, start button.
                    uiContentAssem(this@DressUpActivity) {
                        assemClass(DressUpMainImageAssem::class)
                        containerId(DressUpConstants.DressUpViewIds.contentContainer)
                    }
                    uiContentAssem(this@DressUpActivity) {
                        assemClass(DressUpTemplateAssem::class)
                        containerId(DressUpConstants.DressUpViewIds.contentContainer)
                    }
                    uiContentAssem(this@DressUpActivity) {
                        assemClass(DressUpClothesAssem::class)
                        containerId(DressUpConstants.DressUpViewIds.contentContainer)
                    }
                    uiContentAssem(this@DressUpActivity) {
                        assemClass(DressUpStartDressingUpAssem::class)
                        containerId(DressUpConstants.DressUpViewIds.contentContainer)
                    }
                }
            }
        }
    }

    /**
     * super.onStop is not called here directly. flushDraw calls superOnStop first, which satisfies
     * the platform's requirement that the superclass stop runs.
     */
    override fun onStop() {
        flushDraw(this)
    }

    fun superOnStop() {
        super.onStop()
    }

    companion object {
        fun start(
            context: Context,
            workId: Long?,
            mainImage: Image?,
            clothesImage: Image?,
            prompt: String?,
            lastPortraitRecord: LastPortraitRecord?,
            shareRecordId: Long?,
            artwork: Artwork?,
            recommendFrom: String?,
        ) {
            // Only recommendFrom is passed by name; the other arguments are positional, so their
            // order must match DressUpActivityModel's constructor.
            DressUpActivityModel(workId, mainImage?.let(GsonFactory::toJson), clothesImage?.let(GsonFactory::toJson), prompt, lastPortraitRecord?.let(GsonFactory::toJson), shareRecordId, artwork, recommendFrom = recommendFrom).routeModel(context)
        }

        // Runs a pre-draw pass after stopping while the enter-transition crash workaround is active.
        @JvmStatic
        fun flushDraw(activity: DressUpActivity) {
            activity.superOnStop()
            // The pre-draw dispatch runs only when the optimizer has a context and the API level
            // is at least 21. Any throwable it raises is caught, so the stop still completes.
            if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * workId is the only mutable property. Implementing AssemHierarchyData lets this object be the
     * hierarchy data set in initAssem.
     */
    data class DressUpParams(
        var workId: Long?,
        val mainImage: Image?,
        val clothesImage: Image?,
        val prompt: String?,
        val lastPortraitRecord: LastPortraitRecord?,
        val shareRecordId: Long?,
        val artwork: Artwork?,
        val recommendFrom: String?,
    ) : AssemHierarchyData
}
