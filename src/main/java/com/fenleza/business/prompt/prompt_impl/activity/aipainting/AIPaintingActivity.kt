/*
 * Runs the text-to-image portrait edit page. The user types a prompt, picks a theme word and may
 * confirm a portrait reference image. Generate packs these into a ResultActivitySchemaModel and
 * starts the result page for a result. The work id that comes back is stored under the exact
 * prompt text, so generating again with that same text passes that id along. The schema model is
 * read lazily from the launching intent and decides reuse-scene behaviour throughout. The
 * companion lastPrompt carries the prompt to the next instance of the page. A background load
 * picks the Img2Img effect sent with each request.
 */
package com.fenleza.business.prompt.prompt_impl.activity.aipainting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.PageType
import butterfly.api.aigc.effect_svr.kotlin.EffectListRequest
import butterfly.api.aigc.effect_svr.kotlin.EffectListResponse
import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.effect.kotlin.ThemeScene
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.reference.kotlin.ReferenceImage
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.prompt.prompt_impl.activity.base.BasePromptAndThemeEditActivity
import com.fenleza.business.prompt.prompt_impl.dialog.ThemeSelectDialog
import com.fenleza.business.prompt.prompt_impl.theme.ThemeItem
import com.fenleza.business.prompt.prompt_impl.vm.AvatarImageUploadViewModel
import com.fenleza.business.prompt.prompt_impl.vm.AvatarReferImageViewModel
import com.fenleza.business.prompt.prompt_impl.vm.UploadState
import com.fenleza.business.prompt.prompt_impl.widget.PromptRecommendWordWidget
import com.fenleza.business.prompt.prompt_impl.widget.PromptThemeAndRefImgWidget
import com.fenleza.business.prompt.prompt_impl.widget.ReferImageTools
import com.fenleza.fly.roma.AIPaintingSchemaModel
import com.fenleza.fly.roma.ResultActivitySchemaModel
import com.bytedance.flow.butterfly.creation.cache.EffectDownloaderHelper
import com.bytedance.flow.butterfly.creation.cache.EffectListCache
import com.bytedance.flow.butterfly.creation.entity.EditEffectParamWrapper
import com.bytedance.flow.butterfly.creation.extension.getEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.firstResource
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.prompt.InspirePromptReporter
import com.bytedance.flow.butterfly.route2.routeModelWithExtras
import com.bytedance.flow.butterfly.utils.fromJson
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.utils.toJson
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.input.TuxTextView
import com.ss.android.agilelogger.ALog
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 文生图 AI人像 页面
 */
class AIPaintingActivity : BasePromptAndThemeEditActivity<Any>() {


    /**
     * Shared by every instance in the process. onDestroy writes it unless generate was the last
     * action, and getInitialText reads it when the page is not a reuse scene.
     */
    companion object {
        private var lastPrompt: String = ""
    }

    /**
     * Null when the intent has no "param_schema_model" extra of this type, because the loader's
     * default is null. Every reuse-scene check goes through this property.
     */
    private val schemaModel: AIPaintingSchemaModel?
        get() = schemaModelKey.value as AIPaintingSchemaModel?

    private val schemaModelKey: Lazy<Serializable?> = lazy(IntentSchemaLoader(this, null))

    /**
     * Written by onActivityResult and read by launchResultPage, keyed by the exact prompt text.
     * For example, after "cat" returns work id 42, a later generate with "cat" passes 42, while
     * "cats" passes null.
     */
    private val workIdByPrompt = mutableMapOf<String, Long>()
    /**
     * Stays null until dealData finds an Img2Img effect on the main thread. It is sent as the
     * effect in the edit parameters.
     */
    private var selectedEffect: Effect? = null

    /**
     * Sets up margins and views and initial button state, then starts recording successful uploads
     * into uploadedUris, clears reporter state, wires the close button and starts the effect load.
     */
    override fun initViews() {
        super.initViews()
        applyLayoutMargins()
        setupViews()
        setupActionButton()
        // Only Success events are recorded. A later success for the same local uri replaces the
        // earlier answered uri.
        AvatarImageUploadViewModel.getInstance(this)?.uploadState?.observe(this) { (state, local, uri) ->
            if (state == UploadState.Success) uploadedUris[local] = uri
        }
        InspirePromptReporter.clearAll()

        findViewById<ImageView>(PromptResources.Id.close_btn)?.setDebouncedClickListener {
            finish()
        }

        loadTextEffect()
    }

    /**
     * Places the title at 8.3% of the screen height below the status bar. For example, a 2400 px
     * screen gives 199 px (199.2 truncated), plus an 80 px status bar, for a top margin of 279 px.
     */
    private fun applyLayoutMargins() {
        findViewById<TuxTextView>(PromptResources.Id.title_text)?.setMargins(
            top = (ScreenUtils.getScreenHeight(this) * 0.083f).toInt() +
                    ScreenUtils.statusBarHeight
        )

        findViewById<ImageView>(PromptResources.Id.close_btn)?.setMargins(
            left = DimensionUtils.dpToPx(12),
            top = ScreenUtils.statusBarHeight + DimensionUtils.dpToPx(6)
        )
    }

    /**
     * Set on generate and cleared by any text edit. While it is true, onDestroy leaves lastPrompt
     * unchanged, so text sent to generation is not carried to the next page.
     */
    private var suppressTextSave = false

    private fun setupActionButton() {
        // Runs before the listener is attached so that an empty initial text starts with the
        // button disabled.
        onInputUpdated()
        findViewById<TuxTextView>(PromptResources.Id.generate_btn)?.setDebouncedClickListener {
            suppressTextSave = true
            InspirePromptReporter.reportClickGenerate(this@AIPaintingActivity)
            launchResultPage()
        }

        findViewById<TuxTextView>(PromptResources.Id.generate_btn)?.setScaleOnTouch()
    }

    /**
     * Any exception while building or routing the model is logged and reported, and the page stays
     * as it is.
     */
    private fun launchResultPage() {
        try {
            val referImgModel = schemaModel
            val isFromShare = referImgModel?.shareRecordId != null
            val isReuseScene = referImgModel?.isReuseScene == true

            // A reuse scene that did not come from a share keeps the record's work id. Otherwise
            // the id comes from an earlier result for the same text, or is null if there was none.
            var workId: Long?
            if (isReuseScene && !isFromShare) {
                workId = schemaModel?.record?.workId
            } else {
                val prompt = findViewById<EditText>(PromptResources.Id.prompt_edit_text)?.text?.toString() ?: ""
                workId = workIdByPrompt[prompt]
            }
            val featureName = EffectPromptUtils.getResourceName(
                schemaModel?.artwork?.firstResource,
                schemaModel?.record
            )

            val textContent = findViewById<EditText>(PromptResources.Id.prompt_edit_text)?.text?.toString()
            // Counts as an edit when the text differs from the reused resource name or the theme
            // ids differ. Outside a reuse scene getReuseThemeId gives 0L, so any selected word id
            // other than 0, including null, makes this true.
            val isImageEdit = featureName != textContent || getReuseThemeId() != getSelectedWordId()

            // A missing share id becomes an empty string. A portrait reference, when present, is
            // wrapped in an EffectRef with id 0 and type TxtPortrait.
            val model = ResultActivitySchemaModel(
                enterType = ResultActivitySchemaModel.EnterType.EditPage,
                isReuseScene = schemaModel?.isReuseScene ?: false,
                inputChange = isImageEdit,
                artwork = schemaModel?.artwork,
                shareRecordId = schemaModel?.shareRecordId?.toString() ?: "",
                editEffectParamsInfo = EditEffectParamWrapper(
                    workId,
                    null,
                    effect = selectedEffect,
                    userPrompt = findViewById<EditText>(PromptResources.Id.prompt_edit_text)?.text?.toString(),
                    themeId = getSelectedWordId(),
                    lastPortraitEffect = getReferenceImage()?.let { EffectRef(0L, EffectType.TxtPortrait, "", referenceImages = listOf(it)) }
                ).toJson(),
                editRecordParamsInfo = schemaModel?.record
            )
            // The request code must match the one checked in onActivityResult, or the returned
            // work id is ignored.
            model.routeModelWithExtras(this, requestCode = 1001)
        } catch (e: Throwable) {
            ALog.w("AIPaintingActivity", e)
            ApmErrorReporter.report(e)
        }
    }

    /** Local reference uris and the uris their uploads answered. */
    private val uploadedUris = mutableMapOf<String, String>()

    /** The portrait reference confirmed on the adjust page, under the uri its upload answered once that is done. */
    private fun getReferenceImage(): ReferenceImage? {
        // Returns null when there is no view model or no confirmed reference. For example, if
        // local uri A has an upload answer B, the image is copied with B; otherwise A is kept.
        val reference = AvatarReferImageViewModel.getInstance(this)?.reference ?: return null
        val image = uploadedUris[reference.image.imageUri]?.let { reference.image.copy(imageUri = it) } ?: reference.image
        return ReferenceImage(image, reference.degree)
    }

    /**
     * Uses the cache only when the cached downloaded effects and the cached list response are both
     * non-empty. Otherwise it fetches both from the network and passes them to dealData.
     */
    private fun loadTextEffect() {
        lifecycleScope.launchSafely(Dispatchers.IO) {
            val effects = EffectDownloaderHelper.getCachedEffects()
            val cachedEffectResp =
                EffectListResponse::class.java.fromJson(EffectListCache.getEffectListResp())
            if (!cachedEffectResp?.effects.isNullOrEmpty() && !effects.isNullOrEmpty()) {
                dealData(effects, cachedEffectResp)
                return@launchSafely
            }

            val latestEffects = EffectDownloaderHelper.fetchEffectsFromNet()
            val effectListResp = AigcApiService.effectListSync(EffectListRequest())
            dealData(latestEffects, effectListResp)
        }
    }

    /**
     * Keeps the response effects whose id also appears in the downloaded list, then selects the
     * first Img2Img one on the main thread. For example, if the response has id1 and id2, both
     * Img2Img, and only id2 was downloaded, id2 is chosen. A null downloaded list returns early
     * and leaves selectedEffect untouched.
     */
    private suspend fun dealData(
        effects: List<Effect>?,
        effectListResp: EffectListResponse?
    ) {
        val effectItems = effects
        if (effectItems == null) {
            return
        }
        val e = effectListResp?.effects?.filter { effect ->
            effectItems.any {
                it.id == effect.id
            }
        }.orEmpty()

        withContext(Dispatchers.Main) {
            selectedEffect = e.firstOrNull {
                it.type == EffectType.Img2Img
            }
        }
    }

    override fun getLayoutId(): Int? = PromptResources.LayoutRes.activity_ai_painting

    override fun getPageName(): String = "txt2img"

    override fun getInputEditText(): EditText? = findViewById(PromptResources.Id.prompt_edit_text)

    override fun getClearButton(): View? = findViewById(PromptResources.Id.action_view)

    /** The page shows no optimize bubble of its own. */
    override fun getPromptOptimizeView(): View? = null

    /**
     * A reuse scene starts from the reused resource name. Otherwise it starts from the prompt left
     * by the previous instance, which is empty the first time.
     */
    override fun getInitialText(): String =
        if (schemaModel?.isReuseScene == true) {
            EffectPromptUtils.getResourceName(schemaModel?.artwork?.firstResource, schemaModel?.record)
        } else {
            lastPrompt
        }

    /**
     * Any edit after generate lets onDestroy save the prompt again.
     */
    override fun onInputTextChanged(editable: Editable?) {
        suppressTextSave = false
    }

    /**
     * Keeps the reused prompt from being written more than once, because onThemeItemsChanged can
     * run several times.
     */
    private var reuseSceneApplied = false

    /**
     * The reused prompt is applied here, after theme items arrive, so that the current selected
     * word can be highlighted.
     */
    override fun onThemeItemsChanged(list: List<ThemeItem>) {
        if (!reuseSceneApplied) {
            val model = schemaModel
            if (model?.isReuseScene == true) {
                applyReusedPrompt()
                reuseSceneApplied = true
            }
        }

        // The theme selection dialog is shown only once
        if (!prefs.getBoolean(prefKey, false)) {
            // The flag is written right after the dialog is shown. It lives in preferences, so
            // later launches skip the dialog too.
            ThemeSelectDialog().show(supportFragmentManager, "ThemeSelectDialog")
            prefs.edit().putBoolean(prefKey, true).apply()
        }
    }

    override fun getThemeParams(): Pair<ThemeScene, Long?> =
        Pair(ThemeScene.Txt2Img, getReuseThemeId())

    /**
     * Colours only the first match of the selected word, with case-sensitive matching. For
     * example, prompt "a red cat" with the word "red" gets a span from 2 to 5. It then puts the
     * cursor at the end and refreshes the button state.
     */
    private fun applyReusedPrompt() {
        val prompt = EffectPromptUtils.getResourceName(
            schemaModel?.artwork?.firstResource,
            schemaModel?.record
        )

        val selectedWord = findViewById<PromptThemeAndRefImgWidget>(PromptResources.Id.theme_and_ref_img_widget)
            ?.getCurrentSelectedWord()?.wordContent
        val builder = SpannableStringBuilder(prompt)
        if (selectedWord != null && prompt.contains(selectedWord)) {
            val spanIndex = prompt.indexOf(selectedWord, 0, false)
            if (spanIndex != -1) {
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), spanIndex, spanIndex + selectedWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        findViewById<EditText>(PromptResources.Id.prompt_edit_text)?.setText(builder)
        findViewById<EditText>(PromptResources.Id.prompt_edit_text)?.setSelection(builder.length)

        onInputUpdated()
    }

    /**
     * Takes the effects of the artwork's first resource, and falls back to the record's effects.
     * The theme id comes from the first effect and is null if there is none. Outside a reuse scene
     * it gives 0L.
     */
    private fun getReuseThemeId(): Long? {
        val model = schemaModel
        return if (model?.isReuseScene == true) {
            val effects = schemaModel?.artwork?.firstResource?.getEffectsOfResource()
                ?: schemaModel?.record?.effects
            effects?.firstOrNull()?.themeId
        } else {
            0L
        }
    }


    /**
     * Both the button and its wrapping layout change together, so the layout cannot take clicks
     * while the button is disabled.
     */
    override fun onInputUpdated() {
        val shouldDisable = findViewById<EditText>(PromptResources.Id.prompt_edit_text)?.text.isNullOrEmpty()
        if (shouldDisable) {
            findViewById<TuxTextView>(PromptResources.Id.generate_btn)?.disable()
            findViewById<FrameLayout>(PromptResources.Id.generate_btn_layout)?.disable()
        } else {
            findViewById<TuxTextView>(PromptResources.Id.generate_btn)?.enable()
            findViewById<FrameLayout>(PromptResources.Id.generate_btn_layout)?.enable()
        }
    }

    override fun getEditViewId(): Int = PromptResources.Id.container_layout

    override fun getRecommendWidget(): PromptRecommendWordWidget? =
        findViewById(PromptResources.Id.recommend_word_widget)

    override fun getThemeWidget(): PromptThemeAndRefImgWidget? =
        findViewById(PromptResources.Id.theme_and_ref_img_widget)


    /**
     * The file and key that remember whether the theme dialog has been shown.
     */
    private val prefName = "SP_SHOW_ALL_THEME_DIALOG_NAME"
    private val prefKey = "SP_SHOW_ALL_THEME_DIALOG_KEY"
    /**
     * Created when the activity is constructed, using the application context rather than the
     * activity's.
     */
    private val prefs =
        KevaPreferencesCache.getPreferences(DisplayUtils.getAppContext(), prefName)


    /**
     * Null when the word view model has no selected item.
     */
    private fun getSelectedWordId(): Long? {
        return getWordViewModel().selectedItem?.wordId
    }

    override fun getKeyboardPanel(): View? = findViewById<FrameLayout>(PromptResources.Id.container_layout)

    override fun getTranslationTarget(): View? = findViewById<LinearLayout>(PromptResources.Id.bottom_bar)

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            val workId = data?.getLongExtra("result_work_id", 0)
            val prompt = "${findViewById<EditText>(PromptResources.Id.prompt_edit_text)?.text}"
            workIdByPrompt[prompt] = workId ?: 0L
            if (schemaModel?.isReuseScene == true) {
                finish()
            }
        }
    }

    /**
     * Resets the translations of the bottom bar and theme widget, and saves the prompt unless
     * generate was the last action. It then removes the keyboard listener and clears reporter
     * state before calling super.
     */
    override fun onDestroy() {
        findViewById<LinearLayout>(PromptResources.Id.bottom_bar)?.translationY = 0f
        findViewById<PromptThemeAndRefImgWidget>(PromptResources.Id.theme_and_ref_img_widget)?.translationY = 0f

        if (!suppressTextSave) {
            val prompt = findViewById<EditText>(PromptResources.Id.prompt_edit_text)?.text?.toString() ?: ""
            lastPrompt = prompt
        }
        KeyboardUtil.removeKeyboardListener(this)
        InspirePromptReporter.clearAll()
        super.onDestroy()
    }

    /**
     * Only runs when the optimizer holds a context. Any error from dispatching pre-draw is
     * swallowed.
     */
    private fun refreshDecorView() {
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        refreshDecorView()
    }

   /**
    * Passed as the initializer function for lazy, so the intent is read once on first access. It
    * returns the default when the extra is absent or of another type.
    */
   class IntentSchemaLoader(
        private val activity: Activity,
        private val defaultValue: Serializable?
    ) : () -> Serializable? {
        override fun invoke(): Serializable? {
            val intent = activity.intent
            return (intent?.extras?.getSerializable("param_schema_model") as? AIPaintingSchemaModel)
                ?: defaultValue
        }
    }

    /**
     * Unlike the close button, this view gets no listener in this class.
     */
    fun getBackButton(): View? = findViewById<ImageView>(PromptResources.Id.back_btn)

    /**
     * Both values are handed to the base class to describe this page's type and its
     * reference-album kind.
     */
    override fun getPageType2(): PageType = PageType.Text2Image

    override fun getAlbumType(): ReferImageTools = ReferImageTools.AI_PORTRAIT

}
