/*
 * Hosts a full-screen bottom sheet where the user writes a portrait prompt, optionally picks a
 * highlighted theme word and a reference image, and submits it to CreationGenerateViewModel.
 * Keyboard height callbacks slide the input panel and toggle the recommend-word widget and the
 * prompt-optimize ability. A single TextWatcher on the prompt EditText drives button state,
 * reporting, highlight tracking and the leading placeholder span. That span reserves room for the
 * reference preview while a reference image is set. Theme-word text arrives through
 * ThemeWordViewModel.promptLiveData and is inserted by insertTextAtSelection. Upload results from
 * AvatarImageUploadViewModel are recorded in uploadedUris, and getCreationEntityField reads that
 * map when it builds the submitted reference.
 */
package com.fenleza.business.prompt.prompt_impl.fragment

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import butterfly.api.aigc.creation.kotlin.PageType
import butterfly.api.aigc.inspire.kotlin.SceneType
import butterfly.api.common.effect.kotlin.ThemeScene
import butterfly.api.common.resource.kotlin.Image

import com.fenleza.resource.ResourceStrings
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.vm.AvatarImageUploadViewModel
import com.fenleza.business.prompt.prompt_impl.vm.AvatarReferImageViewModel
import com.fenleza.business.prompt.prompt_impl.vm.ThemeWordViewModel
import com.fenleza.business.prompt.prompt_impl.vm.UploadState
import com.fenleza.business.prompt.prompt_impl.widget.PromptRecommendWordWidget
import com.fenleza.business.prompt.prompt_impl.widget.PromptThemeAndRefImgWidget
import com.fenleza.business.prompt.prompt_impl.widget.ReferImageTools
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.CreationGenerateViewModel
import com.bytedance.flow.butterfly.creation.CreationNavigator
import com.bytedance.flow.butterfly.creation.entity.AvatarReferImage
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.creation.entity.isRefDegree
import com.bytedance.flow.butterfly.experiment.CreationLabelExperiment
import com.bytedance.flow.butterfly.experiment.DefaultDegree
import com.bytedance.flow.butterfly.experiment.config.ReferenceImageGate
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.prompt.InspirePromptReporter
import com.bytedance.flow.butterfly.prompt.optimize.PromptOptimizeAbility
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.settings.OptimizePromptSettings
import com.bytedance.flow.butterfly.utils.SeparatorUtils
import com.bytedance.flow.butterfly.utils.ViewAnimUtils
import com.bytedance.flow.butterfly.utils.getSmallImageUrl
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.widget.FixedWidthSpan
import com.bytedance.flow.butterfly.widget.MaxLengthInputFilter
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.provider.providerScope
import com.bytedance.provider.viewProviderScope
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

import kotlinx.coroutines.Dispatchers

import org.json.JSONObject

/**
 * Shown through showCreationEntrance. All view access goes through findView, and each call site
 * casts the result to the widget type it expects.
 */
class AvatarCreationFragment : BaseStatisticsBottomSheetDialogFragment(), CreationNavigator {

    companion object

    /**
     * Set by animateForKeyboard and cleared in onDismiss. While true, the optimize ability stays
     * enabled and an emptied prompt brings the recommend widget back.
     */
    private var keyboardVisible = false
    /**
     * Stored by setDismissCallback so the host can be told when the creation flow finishes.
     */
    internal var finishCallback: (() -> Unit)? = null
    /**
     * Set to true once a generate request is sent. Until onDismiss clears the prompt and resets
     * it, further generate taps are ignored.
     */
    internal var clearOnDismiss = false


    /**
     * Set by insertTextAtSelection so the next highlight change seen by the TextWatcher is taken
     * as programmatic and keeps the theme-word selection. The watcher resets it after one detected
     * change.
     */
    private var spanEdited = false
    /**
     * Holds the first ForegroundColorSpan in the editor, which this class treats as the theme-word
     * highlight. It is refreshed by readCurrentSpan.
     */
    private var currentSpan: ForegroundColorSpan? = null
    /**
     * Holds the highlighted text as of the last readCurrentSpan call. The watcher compares it with
     * the text after a change to detect user edits of the word.
     */
    private var currentSpanText: String? = null
    /**
     * True after the theme widget expands and false after updateRecommendMode. When the keyboard
     * is hidden, it decides whether the optimize ability is enabled.
     */
    private var wordSelected = false


    /**
     * Looks the id up in viewCache first and falls back to the fragment's root view. Only hits are
     * cached, so a missing view is searched again on the next call.
     */
    override fun findView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view == null) return null
            viewCache[id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache.clear()
    }


    /**
     * Placed on the leading space of the prompt while a reference image is set.
     * refreshPreviewState replaces the initial width with the measured width of
     * refer_image_layout.
     */
    private var placeholderSpan = FixedWidthSpan(DimensionUtils.dpToPx(107))
    /**
     * Kept so that onStart can unregister the previous callback before adding a new one. Otherwise
     * callbacks would pile up across repeated starts.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * A snapshot of the editor's text, refreshed by readCurrentSpan and by the watcher.
     * insertTextAtSelection reads span bounds from it, not from the live text.
     */
    private var editorSpannable: Spannable = SpannableStringBuilder()


    /**
     * Each lazy resolves its view model from the context on first access, so the first access must
     * happen while the fragment is attached.
     */
    private val themeWordModelLazy = lazy {
        ThemeWordViewModel.fromContext(context)
    }

    /**
     * Maps a local reference image URI to the URI returned by a successful upload.
     * getCreationEntityField uses it so that the submitted reference points at the uploaded copy.
     */
    private val uploadedUris = mutableMapOf<String?, String>()

    private val referImageModelLazy = lazy {
        AvatarReferImageViewModel.getInstance(context)
    }

    private val imageUploadModelLazy = lazy {
        AvatarImageUploadViewModel.getInstance(context)
    }

    /**
     * Does nothing if the fragment is already added, so repeated entrance calls never show a
     * second sheet.
     */
    override fun showCreationEntrance(sceneType: CreationEntranceType, fragmentManager: FragmentManager) {
        if (isAdded) return
        this.show(fragmentManager, "AvatarCreationFragment")
    }

    override fun setDismissCallback(finishCallback: (() -> Unit)?) {
        this.finishCallback = finishCallback
    }

    override fun getPageName(): String = "prompt_edit_2"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.avatar_creation_bottomsheet_layout, container, false)
    }

    /**
     * The submit button and editor listeners are set up before the models are observed. As a
     * result, model-driven text changes pass through the watcher and the button state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadReplicaPreview()
        setupSubmitButton()
        setupEditorInteractions()
        setupAssembler()
        bindRecommendWidget()
        setupThemeWidget()
        // The reporter is cleared before the scene is set. In the reverse order, clearAll would
        // wipe the scene field.
        InspirePromptReporter.clearAll()
        InspirePromptReporter.updateFields(scene = "prompt_edit_2-replica")
        setupEditorListeners()
        observeModels()
        observeThemeWord()
        (findView(R.id.close_btn) as ImageView).setDebouncedClickListener {
            this@AvatarCreationFragment.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Resets the sheet's transient state so that a later show starts clean. It restores the panel
     * offset, hides recommendations, drops the reference image and any upload, clears the theme
     * selection and detaches the keyboard listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val layout = findView(R.id.input_panel) as LinearLayout?
        layout?.setTranslationY(0f)

        val widget = findView(R.id.recommend_word_widget) as PromptRecommendWordWidget?
        widget?.let {
            ViewAnimUtils.fadeOut(it, 200)
        }

        keyboardVisible = false

        // Cancels an in-flight upload along with the reference, so a late upload result cannot
        // repopulate a dismissed sheet.
        clearModels()

        val widget1 = findView(R.id.theme_ref_img_widget) as PromptThemeAndRefImgWidget?
        widget1?.clearSelection()

        activity?.let {
            KeyboardUtil.removeKeyboardListener(it)
        }

        // The prompt is cleared only after a generate request. A plain dismissal keeps the typed
        // text for the next show.
        if (clearOnDismiss) {
            val text = findView(R.id.prompt_input) as EditText?
            text?.setText("")
            clearOnDismiss = false
        }

        InspirePromptReporter.clearAll()

        // The base dismissal runs last, after all local cleanup has been done.
        super.onDismiss(dialog)
    }


    /**
     * Stretches the dialog's bottom sheet to full screen height and sets the peek height to match,
     * so the sheet opens fully expanded.
     */
    override fun onStart() {
        super.onStart()
        val layout = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // Clears the default sheet background so that only the layout's own background is visible.
        layout?.setBackground(ColorDrawable(0))
        layout?.let {
            val screenHeight = ScreenUtils.getScreenHeight(requireContext())
            it.setViewHeight(screenHeight)
        }
        val behavior = BottomSheetBehavior.from(layout ?: View(this.context))
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(this.requireContext()))
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any move into the settling state, such as the user releasing a drag, dismisses
                // the sheet instead of letting it snap back.
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    this@AvatarCreationFragment.dismissAllowingStateLoss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        }
        // onStart can run several times per dialog, so the previous callback is removed before the
        // new one is registered.
        sheetCallback?.let { behavior.removeBottomSheetCallback(it) }
        sheetCallback = callback
        behavior.addBottomSheetCallback(callback)
    }


    /**
     * Measures refer_image_layout with unspecified width and height specs, which yields the size
     * its content wants even while the layout is gone.
     */
    private fun getLayoutWidth(): Int {
        val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        (findView(R.id.refer_image_layout) as LinearLayout?)?.measure(makeMeasureSpec, makeMeasureSpec2)
        return (findView(R.id.refer_image_layout) as LinearLayout).measuredWidth
    }


    /**
     * Sets the recommend widget to the text-portrait scene. A tapped word replaces the whole
     * prompt with that word plus the separator, and the cursor is placed at the end.
     */
    private fun bindRecommendWidget() {
        val widget = findView(R.id.recommend_word_widget) as PromptRecommendWordWidget?
        widget?.setSceneType(SceneType.TxtPortrait)
        val widget1 = findView(R.id.recommend_word_widget) as PromptRecommendWordWidget?
        widget1?.setCallback { word: String ->
            val editText = findView(R.id.prompt_input) as EditText?
            editText?.setText("$word${SeparatorUtils.getSeparator()}")
            val editText2 = findView(R.id.prompt_input) as EditText?
            if (editText2 != null) {
                val editText1 = findView(R.id.prompt_input) as EditText?
                editText2.setSelection(editText1?.length() ?: 0)
            }
        }
    }

    /**
     * Attaches the UI slot assembly to this fragment and then configures the prompt-optimize
     * ability inside the same assemble block.
     */
    private fun setupAssembler() {
        assemble {
            uiSlotAssem(this@AvatarCreationFragment, UiSlotConfigurer)
            setupPromptAbilities()
        }
    }

    /**
     * Looks up the PromptOptimizeAbility registered in this fragment's provider scope and
     * configures it in three steps. Each step is skipped if no ability is registered.
     */
    private fun setupPromptAbilities() {
        val abilityByLifecycle = AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)
        abilityByLifecycle?.configWidget(PageType.DigitalAvatarIPA)
        val abilityByLifecycle1 = AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)
        abilityByLifecycle1?.let {
            val hasSelectedWord =
                (findView(R.id.theme_ref_img_widget) as PromptThemeAndRefImgWidget?)?.getCurrentSelectedWord() != null
            val service = ServiceLocator.getService(IAISelfShowService::class)
            val gender: String = service?.gender ?: ""
            // Seeds the ability with empty prompt text, whether a theme word is selected, and the
            // user's gender from IAISelfShowService. The gender is an empty string when the
            // service is absent.
            it.updateData("", hasSelectedWord, message = gender)
        }
        val abilityByLifecycle2 = AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)
        // When an optimize item is used, the keyboard is hidden and the recommend panel is
        // collapsed.
        abilityByLifecycle2?.bindCallbacks(OptimizeItemClickRef(this)) {
            KeyboardUtil.hideKeyboard(
                this@AvatarCreationFragment.activity,
                findView(R.id.prompt_input) as EditText?
            )
            updateRecommendMode()
        }
    }


    /**
     * Scans every pixel for non-zero alpha and tracks the bounding box. For example, if only (1,1)
     * and (2,1) are opaque in a 4x3 bitmap, the box is x 1..2, y 1..1, and the crop is 2x1 at
     * (1,1).
     */
    internal fun trimTransparentEdges(bitmap: Bitmap): Bitmap {
        val height = bitmap.getHeight()
        var minX = bitmap.getWidth()
        var minY = height
        var maxX = -1
        var maxY = -1

        var y = 0
        while (y < height) {
            val width = bitmap.getWidth()
            var x = 0
            while (x < width) {
                val pixel = bitmap.getPixel(x, y)
                // Android color ints are ARGB, so the top byte holds the alpha.
                val alpha = (pixel shr 24) and 0xFF
                if (alpha > 0) {
                    if (x < minX) minX = x
                    if (y < minY) minY = y
                    if (x > maxX) maxX = x
                    if (y > maxY) maxY = y
                }
                x++
            }
            y++
        }

        // The bounds stay inverted when no pixel is visible, as with a fully transparent or
        // zero-sized bitmap. In that case a bitmap built from the whole source is returned.
        return if (maxX < minX || maxY < minY) {
            Bitmap.createBitmap(bitmap)
        } else {
            // The max bounds are inclusive pixel indices, hence the +1 in width and height.
            val b = Bitmap.createBitmap(
                bitmap,            // 要裁剪的源Bitmap
                minX,              // 裁剪区域的x坐标(非透明边界的左边)
                minY,              // 裁剪区域的y坐标(非透明边界的上边)
                maxX - minX + 1,   // 裁剪区域的宽度(非透明边界的宽度)
                maxY - minY + 1    // 裁剪区域的高度(非透明边界的高度)
            )
            b
        }
    }


    /**
     * Shows the replica icon and, if the self-show service has a cutout avatar URL, loads it with
     * Fresco. The transparent margins are trimmed before the bitmap is displayed.
     */
    private fun loadReplicaPreview() {
        val view = findView(R.id.prompt_top_ai_replica_icon) as ImageView
        view.visible()
        if (!getCutoutAvatarPath().isNullOrBlank()) {
            val cutoutAvatarPath = getCutoutAvatarPath()
            FrescoUtils.loadBitmap(cutoutAvatarPath.orEmpty()) { bitmap ->
                if (bitmap == null) return@loadBitmap
                // Trimming runs on Dispatchers.Default. The result is posted back to the view,
                // and it is dropped if the view is already gone.
                lifecycleScope.launchSafely(Dispatchers.Default) {
                    val trimmed = trimTransparentEdges(bitmap)
                    getView()?.post {
                        (findView(R.id.prompt_top_ai_replica_icon) as ImageView?)?.setImageBitmap(trimmed)
                    }
                }
            }
        }
        // The experiment label overrides the top title only when it is non-blank.
        if (CreationLabelExperiment.getLabel().isNotBlank()) {
            (findView(R.id.prompt_top_title) as TuxTextView).setText(CreationLabelExperiment.getLabel())
        }
    }


    /**
     * Puts theme-word text into the prompt. If a highlight exists, the text replaces the
     * highlighted range, and empty text removes the word. Otherwise the text is inserted as a new
     * highlighted span at the cursor, with separators around it.
     */
    private fun insertTextAtSelection(text: String) {
        // With no highlight to replace, blank text has nothing to insert or remove.
        if (currentSpan == null && text.isBlank()) return
        // Marks the coming edits as programmatic so the watcher keeps the theme selection.
        spanEdited = true
        currentSpan?.let { span ->
            val start = editorSpannable.getSpanStart(span)
            val end = editorSpannable.getSpanEnd(span)

            // The span bounds come from the editorSpannable snapshot. The replace runs only if
            // they form a valid range within that snapshot.
            if (start in 0..end && end >= 0 && end <= editorSpannable.length) {
                ((findView(R.id.prompt_input) as EditText?)?.getText() as? SpannableStringBuilder)
                    ?.replace(start, end, text)
            }

            // Empty text means the word is being removed. The separator that followed the word is
            // deleted if present, and the highlight span is dropped so the next word starts a new
            // span.
            if (text.isEmpty()) {
                val separator = SeparatorUtils.getSeparator()
                val editorText = (findView(R.id.prompt_input) as EditText?)?.getText()
                if (editorText != null && editorText.length >= start + separator.length) {
                    val subSequence = editorText.subSequence(start, start + separator.length)
                    if (subSequence.toString() == separator) {
                        editorText.delete(start, start + separator.length)
                    }
                }
                ((findView(R.id.prompt_input) as EditText?)?.getText() as? SpannableStringBuilder)
                    ?.removeSpan(currentSpan)
                currentSpan = null
            }
        } ?: run {
            // Inserts at the cursor while the editor has focus, and otherwise appends at the end
            // of the text.
            val cursor = if ((findView(R.id.prompt_input) as EditText?)?.isFocused == true) {
                (findView(R.id.prompt_input) as EditText?)?.selectionStart ?: 0
            } else {
                (findView(R.id.prompt_input) as EditText?)?.text?.length ?: 0
            }
            val value = (findView(R.id.prompt_input) as EditText?)?.text?.subSequence(0, cursor)?.toString() ?: ""
            var cursor2 = cursor
            // No separator is added when the text before the cursor is blank or already ends with punctuation
            val flag = value
                .takeIf { it.isNotBlank() }
                ?.let {
                    var flag2 = true
                    // For example, with "a cat," before the cursor at 6, a space is inserted and
                    // the word goes in at 7 with no leading separator. With "a cat" at 5, the
                    // separator goes in at 5 and the word after it.
                    if (Regex("[,，。.、]\\z").containsMatchIn(it)) {
                        (findView(R.id.prompt_input) as EditText?)?.text?.insert(cursor, " ")
                        cursor2 += 1
                        false
                    } else {
                        if (Regex("[,，。.、]\\s+\\z").containsMatchIn(it)) {
                            flag2 = false
                        }
                        flag2
                    }
                } ?: false
            val value2 = SeparatorUtils.getSeparator()
            // cursor3 is where the word starts, just past any separator added before it.
            val cursor3 = if (flag) {
                (findView(R.id.prompt_input) as EditText?)?.text?.insert(cursor2, value2)
                cursor2 + value2.length
            } else {
                cursor2
            }
            // The inserted word carries an exclusive-exclusive ForegroundColorSpan, which the
            // watcher and readCurrentSpan pick up as the highlight.
            val span = ForegroundColorSpan(Color.parseColor("#000000"))
            val text2 = SpannableString(text)
            text2.setSpan(span, 0, text2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            ((findView(R.id.prompt_input) as EditText?)?.getText() as? SpannableStringBuilder)
                ?.insert(cursor3, text2)
            // A separator always follows the new word, so more typing starts as a separate phrase.
            val cursor4 = cursor3 + text2.length
            (findView(R.id.prompt_input) as EditText?)?.text?.insert(cursor4, value2)
        }
    }

    /**
     * Swaps the text generate button for the loading button while an upload runs, and swaps back
     * when it ends.
     */
    private fun setSubmitLoading(loading: Boolean) {
        if (loading) {
            (findView(R.id.generate_loading_btn) as TuxButton?)?.let {
                it.visible()
            }
            (findView(R.id.generate_loading_btn) as TuxButton?)?.setLoading(true)
            (findView(R.id.generate_btn) as TuxTextView?)?.let {
                it.gone()
            }
        } else {
            (findView(R.id.generate_loading_btn) as TuxButton?)?.let {
                it.gone()
            }
            (findView(R.id.generate_loading_btn) as TuxButton?)?.setLoading(false)
            (findView(R.id.generate_btn) as TuxTextView?)?.let {
                it.visible()
            }
        }
    }


    /**
     * Reacts to keyboard height changes from KeyboardUtil. It updates keyboardVisible, the
     * recommend widget and the hide-keyboard button, then animates the input panel and recommend
     * widget to a new vertical offset.
     */
    private fun animateForKeyboard(height: Int) {
        val statusBarHeight = ScreenUtils.statusBarHeight
        // A height no greater than the status bar height counts as the keyboard being hidden, and
        // the panel returns to offset 0.
        val endValue = if (height <= statusBarHeight) {
            val widget = findView(R.id.recommend_word_widget) as PromptRecommendWordWidget?
            widget?.let {
                ViewAnimUtils.fadeOut(it, 200)
            }
            (findView(R.id.hide_keyboard_btn) as ImageView?)?.let {
                ViewAnimUtils.animateTopValue(
                    it,
                    0,
                    DimensionUtils.dpToPx(-64),
                    200
                )
            }

            // The flag is cleared before updateRecommendVisibility and the setEnabled call below,
            // which both read it.
            keyboardVisible = false
            updateRecommendVisibility()
            0f
        } else {
            findView(R.id.input_focus_line)?.let {
                it.visible()
            }

            // The flag is set before updateRecommendMode so the optimize ability is enabled while
            // typing.
            keyboardVisible = true

            // Recommendations reappear only over an empty prompt. Once there is text, the watcher
            // fades them out.
            if ((findView(R.id.prompt_input) as EditText).getText().isNullOrEmpty()) {
                val widget = findView(R.id.recommend_word_widget) as PromptRecommendWordWidget?
                widget?.let {
                    ViewAnimUtils.fadeInAndShow(it, 200)
                }
            }

            updateRecommendMode(isThemeWord = false)
            (findView(R.id.hide_keyboard_btn) as ImageView?)?.let {
                ViewAnimUtils.animateTopValue(it, DimensionUtils.dpToPx(-64), 0, 200)
            }
            context?.let {
                InspirePromptReporter.reportClickPromptEdit(it)
            }

            (DimensionUtils.dpToPx(24) - height + ScreenUtils.statusBarHeight).toFloat()
        }

        val abilityByLifecycle = AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)
        // The ability is enabled whenever the keyboard is up. Otherwise it follows whether a theme
        // word panel is expanded.
        abilityByLifecycle?.setEnabled(if (keyboardVisible) true else wordSelected)

        // For example, if dpToPx(24) is 72, the keyboard is 900 and the status bar is 60, the
        // offset is 72 - 900 + 60 = -768. The panel animates from its current translation up by
        // 768 px over 166 ms.
        val layout = findView(R.id.input_panel) as LinearLayout?
        val ofFloat = ValueAnimator.ofFloat(layout?.translationY ?: 0f, endValue)
        // The recommend widget gets the same translation each frame, so it stays attached above
        // the input panel.
        ofFloat.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            (findView(R.id.input_panel) as LinearLayout?)?.translationY = value
            (findView(R.id.recommend_word_widget) as PromptRecommendWordWidget?)?.translationY = value
        }
        ofFloat.setInterpolator(InterpolatorHolder.defaultInterpolator())
        ofFloat.setDuration(166)
        ofFloat.start()
    }


    /**
     * Replaces the prompt with text and highlights the first occurrence of the selected theme
     * word. For example, "a girl in rain" with word "girl" gets a span over 2..6. The cursor then
     * moves to the end.
     */
    internal fun applyThemeWordText(text: String) {
        val word = (findView(R.id.theme_ref_img_widget) as PromptThemeAndRefImgWidget?)
            ?.getCurrentSelectedWord()?.wordContent
        val spannable = SpannableStringBuilder(text)
        val index: Int
        // If no word is selected or the text lacks it, the theme selection is cleared so that
        // selection and highlight stay consistent.
        if (word != null && text.contains(word)) {
            index = text.indexOf(word)
            if (index != -1) {
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#000000")),
                    index,
                    index + word.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            (findView(R.id.theme_ref_img_widget) as PromptThemeAndRefImgWidget?)?.clearSelection()
        }
        (findView(R.id.prompt_input) as EditText?)?.setText(spannable)
        (findView(R.id.prompt_input) as EditText?)?.setSelection(
            (findView(R.id.prompt_input) as EditText).getText()?.length ?: 0
        )
    }

    /**
     * Marks no word as selected, collapses the theme panel, and recomputes the ability's enabled
     * state. That state is now true only while the keyboard is visible.
     */
    private fun updateRecommendMode(isThemeWord: Boolean = true) {
        wordSelected = false
        (findView(R.id.theme_ref_img_widget) as PromptThemeAndRefImgWidget?)?.collapsePanel(isThemeWord)
        val abilityByLifecycle = AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)
        abilityByLifecycle?.setEnabled(if (keyboardVisible) true else wordSelected)
    }

    /**
     * Builds the reference image to submit. For example, if the reference URI is "a" and an upload
     * of "a" returned "b", it returns a copy with URI "b" that keeps the degree and avatar, using
     * DefaultDegree when there is no entity.
     */
    private fun getCreationEntityField(): AvatarReferImage? {
        var entity = getReferImageModelField()?.reference
        // With no reference, the lookup uses the null key. If that key has an upload entry, a new
        // Image is built from the uploaded URI alone.
        val image = uploadedUris[entity?.image?.imageUri].orEmpty()
        if (image.isNotBlank()) {
            entity = AvatarReferImage(
                entity?.image?.copy(imageUri = image) ?: Image(image, ""),
                entity?.degree ?: DefaultDegree.degree,
                entity?.avatar
            )
        }
        return entity
    }

    /**
     * Returns the id of the theme word selected in ThemeWordViewModel. It is passed as characterId
     * on submit.
     */
    private fun getSelectedWordId(): Long? {
        return getThemeWordModel()?.selectedItem?.wordId
    }

    private fun getReferImageModelField(): AvatarReferImageViewModel? {
        return referImageModelLazy.value
    }

    private fun getImageUploadModel(): AvatarImageUploadViewModel? {
        return imageUploadModelLazy.value
    }

    private fun getThemeWordModel(): ThemeWordViewModel? {
        return themeWordModelLazy.value
    }

    /**
     * Drops the chosen reference image and cancels any upload for it.
     */
    private fun clearModels() {
        getReferImageModelField()?.clearReference()
        getImageUploadModel()?.cancelUpload()
    }

    /**
     * Observes the models with the fragment as lifecycle owner, so updates arrive only while the
     * fragment is started.
     */
    private fun observeModels() {
        // A reference change updates the hint, the generate button state and the preview together,
        // because all three depend on getCreationEntityField.
        getReferImageModelField()?.referenceLiveData?.observe(this) {
            (findView(R.id.prompt_input) as EditText?)?.hint = getHintText()
            refreshVisibility()
            refreshPreviewState()
        }
        getImageUploadModel()?.uploadState?.observe(this) {
            // The triple carries the state, the source URI and, on success, the uploaded URI.
            when (it.first) {
                UploadState.Start -> {
                    setSubmitLoading(true)
                }

                UploadState.Success -> {
                    setSubmitLoading(false)
                    InspirePromptReporter.updateFields(refImageUri = it.third)
                    // Records the source-to-uploaded URI pair that getCreationEntityField reads.
                    uploadedUris[it.second] = it.third
                    CommonEventTracker.trackWithContext(
                        "ref_img_upload_result",
                        JSONObject().apply {
                            put("upload_result", 0)
                            put("uri", it.third)
                        },
                        context = context
                    )
                }

                UploadState.Fail -> {
                    setSubmitLoading(false)

                    // A failure clears the reference and shows a toast only when it belongs to the
                    // image currently set. Failures of an earlier image are ignored apart from
                    // ending the loading state.
                    if (it.second == getCreationEntityField()?.image?.imageUri) {
                        //参考图片上传失败时清除
                        getReferImageModelField()?.clearReference()
                        TuxToaster.show(
                            DisplayUtils.getAppContext()
                                .getString(R.string.aigc_prompt_ref_image_upload_failed)
                        )
                        CommonEventTracker.trackWithContext(
                            "ref_img_upload_result",
                            JSONObject().apply {
                                put("upload_result", 1)
                                put("uri", "")
                            },
                            context = context
                        )
                    }
                }
            }
        }
    }

    /**
     * Syncs the preview block with the current reference. Without one, the preview is hidden and
     * leading whitespace is trimmed away, which removes the placeholder space. With one, the
     * preview is shown and the placeholder span is rebuilt at the layout's measured width.
     */
    private fun refreshPreviewState() {
        val referImage = getCreationEntityField()
        if (referImage == null) {
            (findView(R.id.refer_image_layout) as LinearLayout?)?.let {
                it.gone()
            }
            (findView(R.id.prompt_input) as EditText?)?.setText(
                (findView(R.id.prompt_input) as EditText).text.toString().trimStart()
            )
            (findView(R.id.prompt_input) as EditText?)?.setSelection(
                (findView(R.id.prompt_input) as EditText).getText()?.length ?: 0
            )
        } else {
            (findView(R.id.refer_image_layout) as LinearLayout?)?.let {
                it.visible()
            }
            (findView(R.id.refer_image_desc) as TuxTextView?)?.setText(
                if (isRefDegree(referImage)) {
                    ResourceStrings.getString2(R.string.selfshow_hint_imgref_options_content2)
                } else {
                    ResourceStrings.getString2(R.string.aigc_prompt_ref_ing)
                }
            )
            (findView(R.id.refer_image_view) as SimpleDraweeView?)?.let {
                val image = referImage.image
                it.loadSmallImage(image)
            }
            // The width is updated before resetEditorSpan so the rebuilt span reserves exactly the
            // preview's width.
            placeholderSpan.setWidth(getLayoutWidth())
            resetEditorSpan()
        }
    }

    // A leading space carries the fixed-width span that leaves room for the reference image preview
    private fun resetEditorSpan() {
        // Rebuilds the text so that exactly one leading space carries placeholderSpan. For
        // example, " cat" with the span at 0 becomes "cat" and then " cat", while "cat" without it
        // becomes " cat". The cursor is set to 1.
        val current = (findView(R.id.prompt_input) as EditText?)?.text
        val hadPlaceholder = current != null && current.getSpanStart(placeholderSpan) == 0
        (findView(R.id.prompt_input) as EditText?)?.text?.removeSpan(placeholderSpan)
        // The space that carried an existing span is dropped before a new one is prepended.
        // resetEditorSpan is called only when the span is missing (from the watcher) or when the
        // reference preview is refreshed.
        val value = (findView(R.id.prompt_input) as EditText?)?.text
            ?.let { if (hadPlaceholder) it.subSequence(1, it.length) else it } ?: ""
        // Setting this text fires the watcher. The new span already sits at 0..1, so the watcher
        // does not call back into this method.
        val value2 = SpannableString(" $value")
        value2.setSpan(placeholderSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        (findView(R.id.prompt_input) as EditText?)?.setText(value2)
        (findView(R.id.prompt_input) as EditText?)?.setSelection(1)
    }

    /**
     * Wires the prompt editor's focus line, tap-to-keyboard areas, hint, length limit, text
     * watcher and accessibility hook.
     */
    private fun setupEditorInteractions() {
        (findView(R.id.prompt_input) as EditText?)?.requestFocus()

        (findView(R.id.prompt_input) as EditText?)?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                when {
                    // The focus line hides only when focus is lost and the text is blank or
                    // missing. In every other case it is shown.
                    !hasFocus && (findView(R.id.prompt_input) as EditText?)?.getText()?.isBlank() ?: true -> {
                        findView(R.id.input_focus_line)?.let {
                            it.invisible()
                        }
                        return@OnFocusChangeListener
                    }

                    else -> findView(R.id.input_focus_line)?.let {
                        it.visible()
                    }
                }
            }

        // Both the touch area and the action container open the keyboard on the prompt editor.
        findView(R.id.input_touch_area)?.setDebouncedClickListener {
            KeyboardUtil.showKeyboard(
                this@AvatarCreationFragment.activity,
                findView(R.id.prompt_input) as EditText?
            )
        }
        (findView(R.id.input_action_container) as FrameLayout?)?.setDebouncedClickListener {
            KeyboardUtil.showKeyboard(
                this@AvatarCreationFragment.activity,
                findView(R.id.prompt_input) as EditText?
            )
        }

        (findView(R.id.prompt_input) as EditText?)?.hint = getHintText()

        (findView(R.id.prompt_input) as EditText?)?.setSelection(
            (findView(R.id.prompt_input) as EditText?)?.length() ?: 0
        )

        (findView(R.id.prompt_input) as EditText?)?.let { editText ->
            editText.setFilters(arrayOf(MaxLengthInputFilter(2000)))
            // Every text change runs through afterTextChanged, which keeps the button state,
            // recommendations, reporting, theme highlight and placeholder span in step with the
            // text.
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The generate button is refreshed first, because its state depends only on
                    // the text and the reference.
                    refreshVisibility()
                    val isBlank = s?.isBlank() ?: true
                    // Blank text clears the partial report fields and hides the action container.
                    // The recommend widget returns only if the keyboard is up.
                    if (isBlank) {
                        InspirePromptReporter.clearPartial()

                        (findView(R.id.input_action_container) as FrameLayout?)?.let {
                            it.gone()
                        }

                        if (keyboardVisible) {
                            (findView(R.id.recommend_word_widget) as PromptRecommendWordWidget?)?.let {
                                ViewAnimUtils.fadeInAndShow(it, 200)
                            }
                        }
                    } else {
                        (findView(R.id.recommend_word_widget) as PromptRecommendWordWidget?)?.let {
                            ViewAnimUtils.fadeOut(it, 200)
                        }

                        InspirePromptReporter.updateFields(userPrompt = s.toString())

                        // The action container is shown for non-blank text only when the digital
                        // avatar optimize setting is off.
                        if (!OptimizePromptSettings.isDigitalAvatarEnabled()) {
                            (findView(R.id.input_action_container) as FrameLayout?)?.let {
                                it.visible()
                            }
                        }
                    }

                    // The snapshot is refreshed here because the change may have replaced the
                    // Editable's contents.
                    editorSpannable = (findView(R.id.prompt_input) as EditText?)?.text as? Spannable
                        ?: SpannableStringBuilder()
                    val spans = editorSpannable.getSpans(
                        0, editorSpannable.length,
                        ForegroundColorSpan::class.java
                    )
                    // Only the first ForegroundColorSpan is read. The text under it is empty when
                    // its bounds are invalid, and null when there is no span.
                    val realSpan = spans?.firstOrNull()
                    val realSpanText = if (realSpan != null) {
                        val start = editorSpannable.getSpanStart(realSpan)
                        val end = editorSpannable.getSpanEnd(realSpan)
                        if (start in 0..end && end >= 0 && end <= editorSpannable.length) {
                            editorSpannable.subSequence(
                                editorSpannable.getSpanStart(realSpan),
                                editorSpannable.getSpanEnd(realSpan)
                            ).toString()
                        } else ""
                    } else null

                    // The highlighted theme word was edited by the user, so drop its highlight
                    if (currentSpanText != realSpanText) {
                        // Clear the highlight when the old word text existed (changed or removed)
                        // and the change did not come from insertTextAtSelection. spanEdited covers
                        // just one detected change and is then reset.
                        if (currentSpanText != null && !spanEdited) {
                            (s as? Spannable)?.removeSpan(currentSpan)
                            currentSpan = null
                            currentSpanText = null
                            (findView(R.id.theme_ref_img_widget) as PromptThemeAndRefImgWidget?)?.clearSelection()
                        }
                        // spanEdited covers only this one detected highlight change.
                        spanEdited = false
                    }

                    // The new span and its text become the baseline for the next edit.
                    readCurrentSpan()


                    // The ability is looked up from the editor view's provider scope. It receives
                    // the current text, the theme selection state and the gender.
                    val abilityByLifecycle =
                        AssemProviderUtils.getComponent(viewProviderScope(editText), PromptOptimizeAbility::class.java, null)
                    abilityByLifecycle?.let {
                        val hasSelectedWord =
                            (findView(R.id.theme_ref_img_widget) as PromptThemeAndRefImgWidget?)
                                ?.getCurrentSelectedWord() != null
                        val service = ServiceLocator.getService(IAISelfShowService::class)
                        val gender: String = service?.gender ?: ""
                        it.updateData(s.toString(), hasSelectedWord, message = gender)
                    }

                    // While a reference exists, the placeholder span must sit in the first
                    // character. If the edit removed it, resetEditorSpan restores it.
                    if (getCreationEntityField() != null) {
                        val find = findView(R.id.prompt_input) as EditText?
                        val spannable = find?.getText()
                        val b = spannable?.getSpans(
                            0, 1,
                            FixedWidthSpan::class.java
                        )
                        var hasPlaceholderSpan = if (find != null && spannable != null && b != null) {
                            true
                        } else {
                            false
                        }
                        if (b.isNullOrEmpty()) {
                            hasPlaceholderSpan = false
                        }
                        if (!hasPlaceholderSpan) {
                            resetEditorSpan()
                        }
                    }
                }

                // Snapshots the highlight before each change so afterTextChanged can tell whether
                // the word's text changed.
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    readCurrentSpan()
                }

                // Switches the editor to bold once it has text and back to normal when empty. The
                // switch is posted so it runs after the current text change completes.
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    (findView(R.id.prompt_input) as EditText?)?.post {
                        if (s.isNullOrEmpty()) {
                            (findView(R.id.prompt_input) as EditText?)?.setTypeface(null, Typeface.NORMAL)
                        } else {
                            (findView(R.id.prompt_input) as EditText?)?.setTypeface(null, Typeface.BOLD)
                        }
                    }
                }
            })
        }

        (findView(R.id.prompt_input) as EditText?)?.let { editText ->
            editText.accessibilityDelegate = object : View.AccessibilityDelegate() {
                // Watches selection events. If the cursor lands at 0 while the placeholder span is
                // present, it moves the cursor to 1 so typing never goes before the placeholder
                // space.
                override fun sendAccessibilityEvent(host: View, eventType: Int) {
                    super.sendAccessibilityEvent(host, eventType)
                    // Keep the cursor behind the placeholder span when the selection moves to the start
                    if (eventType == 8192) {
                        // Exceptions here are reported to APM instead of being thrown from the
                        // accessibility callback.
                        try {
                            if ((findView(R.id.prompt_input) as EditText?)?.selectionStart == 0) {
                                val find = findView(R.id.prompt_input) as EditText?
                                val spannable = find?.getText()
                                val spans = spannable?.getSpans(
                                    0, 1,
                                    FixedWidthSpan::class.java
                                )
                                val shouldSync = if (find != null && spannable != null && spans != null) {
                                    !spans.isEmpty()
                                } else {
                                    false
                                }
                                if (shouldSync) {
                                    (findView(R.id.prompt_input) as EditText?)?.setSelection(1)
                                }
                            }
                        } catch (e: Exception) {
                            ApmErrorReporter.reportException(
                                e,
                                "dan_author_input_delegate"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads editorSpannable and records the first ForegroundColorSpan and its text, or null for
     * both when there is none.
     */
    private fun readCurrentSpan() {
        editorSpannable = (findView(R.id.prompt_input) as EditText?)?.getText() as? Spannable
            ?: SpannableStringBuilder()
        val spans = editorSpannable.getSpans(
            0, editorSpannable.length,
            ForegroundColorSpan::class.java
        )
        currentSpan = spans?.firstOrNull()
        currentSpanText = currentSpan?.let {
            editorSpannable.subSequence(
                editorSpannable.getSpanStart(it), editorSpannable.getSpanEnd(
                    it
                )
            ).toString()
        }
    }

    /**
     * The input hint is shown only when no reference image is set. With a reference, the preview
     * occupies the start of the field.
     */
    private fun getHintText(): String {
        return if (getCreationEntityField() == null) {
            ResourceStrings.getString2(R.string.aigc_prompt_inspire_dialog_input_hint_title)
        } else {
            ""
        }
    }

    /**
     * Loads portrait themes into the theme widget and sets its album type.
     */
    private fun setupThemeWidget() {
        (findView(R.id.theme_ref_img_widget) as PromptThemeAndRefImgWidget?)?.fetchThemeList(ThemeScene.Portrait)
        (findView(R.id.theme_ref_img_widget) as PromptThemeAndRefImgWidget?)?.setAlbumType(ReferImageTools.AI_PORTRAIT)
        // Locks the widget when the gate reports that no reference image is needed.
        if (!ReferenceImageGate.needsReferenceImage()) {
            (findView(R.id.theme_ref_img_widget) as PromptThemeAndRefImgWidget?)?.markLocked()
        }
        (findView(R.id.theme_ref_img_widget) as PromptThemeAndRefImgWidget?)?.setExpandCallback {
            // Expanding the panel marks a word as selected, enables the optimize ability, and
            // dismisses any open optimize UI.
            wordSelected = true

            val abilityByLifecycle = AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)
            abilityByLifecycle?.setEnabled(if (keyboardVisible) true else wordSelected)

            val abilityByLifecycle1 = AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)
            abilityByLifecycle1?.dismiss()
        }
    }

    /**
     * Inserts each emitted theme prompt at the selection. Any exception from the insertion is
     * swallowed by runCatching.
     */
    private fun observeThemeWord() {
        getThemeWordModel()?.promptLiveData?.observe(this) {
            runCatching {
                insertTextAtSelection(it)
            }
        }
    }


    /**
     * When the keyboard hides and the optimize ability is not ready, the recommend panel is
     * collapsed.
     */
    private fun updateRecommendVisibility() {
        val abilityByLifecycle = AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)
        if (abilityByLifecycle?.isReady() != true) {
            updateRecommendMode(isThemeWord = false)
        }
    }

    /**
     * Generate is enabled when the prompt has any text or a reference image is set. Only an empty
     * prompt with no reference disables it.
     */
    private fun refreshVisibility() {
        val isEmpty = (findView(R.id.prompt_input) as EditText?)?.getText()?.isEmpty() ?: true
        if (isEmpty) {
            if (getCreationEntityField() == null) {
                (findView(R.id.generate_btn) as TuxTextView?)?.let {
                    it.disable()
                }
                (findView(R.id.generate_container) as FrameLayout?)?.let {
                    it.disable()
                }
            } else {
                (findView(R.id.generate_btn) as TuxTextView?)?.let {
                    it.enable()
                }
                (findView(R.id.generate_container) as FrameLayout?)?.let {
                    it.enable()
                }
            }
        } else {
            (findView(R.id.generate_btn) as TuxTextView?)?.let {
                it.enable()
            }
            (findView(R.id.generate_container) as FrameLayout?)?.let {
                it.enable()
            }
        }
    }

    /**
     * Tints the loading button, sets the initial enabled state, and wires generate to submit the
     * prompt, reference and selected word.
     */
    private fun setupSubmitButton() {
        (findView(R.id.generate_loading_btn) as TuxButton?)?.setDefaultTintColorRes(R.color.generate_loading_tint)
        refreshVisibility()
        (findView(R.id.generate_btn) as TuxTextView?)?.setDebouncedClickListener {
            // Blocks repeat submissions until onDismiss resets the flag.
            if (clearOnDismiss) return@setDebouncedClickListener
            InspirePromptReporter.reportClickGenerate(context)
            val instance = CreationGenerateViewModel.getInstance()
            // The prompt is trimmed before sending, which also strips the leading placeholder
            // space.
            instance?.createFromPrompt(
                prompt = (findView(R.id.prompt_input) as EditText?)?.getText().toString().trim(),
                inputImage = getCreationEntityField(),
                characterId = getSelectedWordId(),
                gender = getPageName(),
                size = "avatar_prompt",
                successCallback = DismissAndCallback(this),
                fail = ResetLoadingState(this)
            )
            // Set after the request is issued, so the sheet clears its prompt on the next
            // dismissal.
            clearOnDismiss = true
        }
        (findView(R.id.generate_btn) as TuxTextView?)?.let {
            it.setScaleOnTouch()
        }
    }

    /**
     * Wires the hide-keyboard button and registers the keyboard height listener. onDismiss removes
     * that listener.
     */
    private fun setupEditorListeners() {
        //收起键盘按钮
        (findView(R.id.hide_keyboard_btn) as ImageView?)?.setDebouncedClickListener {
            KeyboardUtil.hideKeyboard(
                this@AvatarCreationFragment.activity,
                findView(R.id.prompt_input) as EditText?
            )
        }
        //输入法显示状态变化
        activity?.let {
            KeyboardUtil.addKeyboardListener(it,
                object : KeyboardUtil.KeyboardHeightCallback {
                    override fun onKeyboardHeightChanged(height: Int) {
                        // Animation errors are logged instead of being thrown from the keyboard
                        // callback.
                        try {
                            animateForKeyboard(height)
                        } catch (e: Exception) {
                            ALog.e("AvatarCreationFragment", e.message)
                        }
                    }
                })
        }
    }

    /**
     * Returns the small-image URL of the self-show service's cutout avatar. It is null when the
     * service or any link in the chain is missing.
     */
    private fun getCutoutAvatarPath(): String? {
        // 获取 IAISelfShowService
        val service = ServiceLocator.getService(IAISelfShowService::class)
        // 获取 uri
        val uri: String? = service?.data?.avatar?.cutoutAvatar?.getSmallImageUrl()
        return uri
    }

}
