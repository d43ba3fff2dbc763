/*
 * Base activity for prompt-editing screens. It wires up an input field with a length limit and
 * bold text, and tracks a single colored span that marks the chosen theme word. It also slides
 * views in step with the keyboard and connects a prompt-optimize component and a recommended-word
 * list. Subclasses call setupViews once their views exist; it configures input, optimize assem,
 * recommendations, theme widget, keyboard and insert observer in that order. The fields
 * themeExpanded and keyboardShowing together decide whether the optimize component is enabled. The
 * span cache fields and textSetInternally let the text watcher tell a user edit of the theme word
 * from an edit made by insertText.
 */
package com.fenleza.business.prompt.prompt_impl.activity.base

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import butterfly.api.aigc.creation.kotlin.PageType
import butterfly.api.aigc.inspire.kotlin.SceneType
import butterfly.api.common.effect.kotlin.ThemeScene
import com.fenleza.business.prompt.prompt_impl.theme.ThemeItem
import com.fenleza.business.prompt.prompt_impl.vm.ThemeWordViewModel
import com.fenleza.business.prompt.prompt_impl.widget.PromptRecommendWordWidget
import com.fenleza.business.prompt.prompt_impl.widget.PromptThemeAndRefImgWidget
import com.fenleza.business.prompt.prompt_impl.widget.ReferImageTools
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.creation.arch.BaseEditionAndCreationActivity
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.prompt.InspirePromptReporter
import com.bytedance.flow.butterfly.prompt.optimize.PromptOptimizeAbility
import com.bytedance.flow.butterfly.prompt.optimize.PromptOptimizeAssem
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.settings.OptimizePromptSettings
import com.bytedance.flow.butterfly.utils.SeparatorUtils
import com.bytedance.flow.butterfly.utils.ViewAnimUtils
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils2
import com.bytedance.flow.butterfly.widget.MaxLengthInputFilter
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.provider.providerScope
import com.bytedance.provider.viewProviderScope
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.ss.android.agilelogger.ALog

/**
 * 提示词编辑页面基类
 * 抽取多页面通用能力：
 * 1. 输入框处理（字符限制、加粗效果）
 * 2. 键盘交互（高度监听、界面平移、提示词浮层切换）
 * 3. 提示词优化（bubble 气泡展示、配置、数据传递）
 * 4. 风格选择（theme widget、展开折叠、同步）
 * 5. Span 管理（主题词高亮、文本插入）
 * 6. 推荐引导词（点击填充输入框）
 *
 * 子类需要实现的抽象属性：
 * - inputEditText: 输入框
 * - clearButton: 点击后弹出键盘的按钮
 * - promptOptimizeView: 优化按钮（bubble）
 * - themeAndRefImgWidget: 风格/母版选择器
 * - keyboardPanel: 键盘面板容器
 * - recommendWordWidget: 推荐引导词区域（可选）
 * - translationTargetView: 键盘动画平移目标
 * - pageType: 页面类型（对应 API）
 */
abstract class BasePromptAndThemeEditActivity<T> : BaseEditionAndCreationActivity<T>() {
    
    /**
     * The non-null assertion throws on first access if fromContext returns null.
     */
    private val viewModel: ThemeWordViewModel by lazy {
        ThemeWordViewModel.fromContext(this)!!
    }
    
    protected fun getWordViewModel(): ThemeWordViewModel = viewModel
    

    /**
     * The optimize component is enabled whenever either of these two flags is true; every place
     * that changes one recomputes that.
     */
    private var themeExpanded = false
    private var keyboardShowing = false
    /**
     * Set by insertText before it edits the text, so the watcher keeps the theme selection. The
     * watcher clears it only on an edit whose span text differs from the pre-edit span text.
     */
    private var textSetInternally = false
    /**
     * Snapshot of the editor text, its first ForegroundColorSpan and the text that span covers.
     * refreshSpanCache fills it before and after each edit.
     */
    private var inputSpannable: Spannable = SpannableStringBuilder()
    private var themeSpan: ForegroundColorSpan? = null
    private var themeSpanText: String? = null
    
    companion object {
        private const val TAG = "AIGroupPhotoActivity"
        /**
         * Duration of the translationY animation in adjustForKeyboard; the fades and panel top
         * animations use RECOMMEND_ANIM_DURATION.
         */
        private const val KEYBOARD_ANIM_DURATION = 166L
        private const val RECOMMEND_ANIM_DURATION = 200L
        /**
         * Top offset of the keyboard panel while the keyboard is hidden; it animates to 0 when the
         * keyboard shows.
         */
        private const val KEYBOARD_OFFSET_DP = -64
        /**
         * Added to the upward translation while the keyboard shows, so the target stops this far
         * short of the keyboard's full height.
         */
        private const val RECOMMEND_SHOW_THRESHOLD_DP = 24
    }
    

    /**
     * Any view getter may return null; every use in this class is null-safe and skips the step.
     */
    abstract fun getInputEditText(): EditText?
    abstract fun getClearButton(): View?
    abstract fun getPromptOptimizeView(): View?
    abstract fun getThemeWidget(): PromptThemeAndRefImgWidget?
    abstract fun getKeyboardPanel(): View?
    abstract fun getRecommendWidget(): PromptRecommendWordWidget?
    abstract fun getTranslationTarget(): View?
    abstract fun getPageType2(): PageType
    /**
     * This id is both a click target that opens the keyboard and the container that holds
     * PromptOptimizeAssem.
     */
    abstract fun getEditViewId(): Int
    /**
     * Set once, before the text watcher is attached, so the initial text triggers no watcher
     * callbacks.
     */
    abstract fun getInitialText(): String

    /**
     * AI_PORTRAIT selects the TxtPortrait recommendation scene; any other value selects
     * GroupPhoto. The value is also passed to the theme widget.
     */
    abstract fun getAlbumType(): ReferImageTools

    open fun isThemeRefreshDisabled(): Boolean = false

    /**
     * Passed to fetchThemeList only when isThemeRefreshDisabled is false.
     */
    abstract fun getThemeParams(): Pair<ThemeScene, Long?>

    /**
     * 页面可在此处监听主题数据变化以更新自身UI。
     */
    abstract fun onThemeItemsChanged(items: List<ThemeItem>)

    /**
     * 输入文本变化时的页面级回调，供子页面更新其他UI（提交按钮等）。
     */
    abstract fun onInputTextChanged(editable: Editable?)

    /**
     * 输入框内容已更新的统一回调。页面可在此统一刷新按钮状态等 UI。
     */
    abstract fun onInputUpdated()
    
    /**
     * 初始化公共组件
     */
    protected fun setupViews() {
        // Input setup comes first so its initial setText runs before the watcher exists.
        // setupAssemblers registers the optimize component before setupPromptOptimize looks it up.
        setupInputEditText()
        setupAssemblers()
        setupRecommendWords()
        setupThemeWidget()
        setupKeyboardListener()
        observeInsertText()
    }

    /**
     * 子页面可在此进行二次初始化。
     */
    open fun onPostSetup() {}

    /**
     * Falls back to an empty builder when the text is not Spannable. Only the first
     * ForegroundColorSpan counts, and themeSpanText is null when there is none.
     */
    protected fun refreshSpanCache() {
        val editText = getInputEditText()
        inputSpannable = editText?.text as? Spannable ?: SpannableStringBuilder()
        val spans = inputSpannable.getSpans(0, inputSpannable.length, ForegroundColorSpan::class.java)
        themeSpan = spans.firstOrNull()
        themeSpanText = themeSpan?.let { inputSpannable.subSequence(inputSpannable.getSpanStart(it), inputSpannable.getSpanEnd(it)).toString() }
    }

    /**
     * 配置提示词优化组件
     */
    private fun setupPromptOptimize() {
        // Each lookup returns null when no component is found, which turns the call into a no-op.
        // The initial data is empty text, a flag for whether a theme word is selected, and the
        // gender string or "".
        AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)?.configWidget(getPageType2())
        AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)?.updateData(
            "",
            getThemeWidget()?.getCurrentSelectedWord() != null,
            message = ServiceLocator.get(IAISelfShowService::class)?.gender ?: ""
        )
        // The first callback writes an optimize result into the input; the second hides the
        // keyboard and collapses the theme panel.
        AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)?.bindCallbacks(::onPromptOptimizeWidgetItemClick, {
            KeyboardUtil.hideKeyboard(this, getInputEditText())
            collapseTheme()
        })
        
        // Tapping the optimize view only opens the keyboard; the component's own callbacks handle
        // the rest.
        getPromptOptimizeView()?.setDebouncedClickListener {
            KeyboardUtil.showKeyboard(this, getInputEditText())
        }
    }
    
    /**
     * 设置提示词推荐
     */
    private fun setupRecommendWords() {
        // 设置推荐场景类型（单人照 vs 合影）
        val sceneType = if (getAlbumType() == ReferImageTools.AI_PORTRAIT) {
            SceneType.TxtPortrait
        } else {
            SceneType.GroupPhoto
        }
        getRecommendWidget()?.setSceneType(sceneType)
        
        // setText replaces the whole text without a span. If a theme word was highlighted, the
        // watcher sees its span text vanish with textSetInternally false and clears the theme
        // selection.
        getRecommendWidget()?.setCallback { selectedText ->
            getInputEditText()?.setText(selectedText)
            getInputEditText()?.setSelection(getInputEditText()?.length() ?: 0)
        }
    }
    
    /**
     * 设置风格选择
     */
    private fun setupThemeWidget() {
        // When there is no theme widget, the fetch and the expand callback are skipped, but the
        // items observer below is still registered.
        getThemeWidget()?.let { widget ->
            widget.setAlbumType(getAlbumType())
            
            val (scene, heatId) = getThemeParams()
            // Subclasses can skip the network fetch; the theme list comes only from the network.
            if (!isThemeRefreshDisabled()) {
                widget.fetchThemeList(scene, heatId)
            }
            
            // Expanding enables the optimize component even with the keyboard hidden, then
            // dismisses its bubble.
            widget.setExpandCallback {
                themeExpanded = true
                AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)?.setEnabled(keyboardShowing || themeExpanded)
                AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)?.dismiss()
            }
        }

        // 订阅主题数据，转交给子页面处理
        viewModel.itemsLiveData.observe(this) {
            onThemeItemsChanged(it)
        }
    }
    
    /**
     * 输入框事件
     */
    private fun setupInputEditText() {
        val editText = getInputEditText()
        editText?.setText(getInitialText())
        
        // Both the clear button and the edit area only open the keyboard; neither changes the
        // text.
        getClearButton()?.setDebouncedClickListener {
            KeyboardUtil.showKeyboard(this, editText)
        }
        
        // 点击编辑区域也弹出键盘
        findViewById<View>(getEditViewId())?.setDebouncedClickListener {
            KeyboardUtil.showKeyboard(this, editText)
        }
        
        // 光标移到末尾
        editText?.setSelection(editText.length())
        
        // 输入框长度限制
        editText?.filters = arrayOf(
            MaxLengthInputFilter(2000)
        )
        
        // 监听输入并自动加粗，同时同步到提示词优化组件
        editText?.addTextChangedListener(object : TextWatcher {
            // Snapshots the span state before the edit, so afterTextChanged can compare the old
            // theme word text with the new one.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                refreshSpanCache()
            }
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Posted so the typeface changes after the current edit finishes: normal for empty
                // text, bold otherwise.
                editText.post {
                    val typeface = if (s.isNullOrEmpty()) {
                        Typeface.NORMAL
                    } else {
                        Typeface.BOLD
                    }
                    editText.setTypeface(null, typeface)
                }
            }
            
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as blank here but is still bold above. For "  ", the
                // optimize button hides while the text stays bold.
                if (s.isNullOrBlank()) {
                    InspirePromptReporter.clearPartial()
                    getPromptOptimizeView()?.gone()
                    if (keyboardShowing) {
                        // Recommendations reappear only while the keyboard is up;
                        // adjustForKeyboard handles the hidden case.
                        getRecommendWidget()?.let { ViewAnimUtils.fadeInAndShow(it, RECOMMEND_ANIM_DURATION) }
                    }
                } else {
                    getRecommendWidget()?.let { ViewAnimUtils.fadeOut(it, RECOMMEND_ANIM_DURATION) }
                    InspirePromptReporter.updateFields(userPrompt = s.toString())
                    // The optimize button is shown only when the AI painting setting is off; with
                    // it on, the button is left as it is.
                    if (OptimizePromptSettings.isAiPaintingEnabled().not()) {
                        getPromptOptimizeView()?.visible()
                    }
                }

                // Recomputes the first span's text after the edit. It is null with no span and ""
                // if the span range is out of bounds.
                inputSpannable = editText.text as? Spannable ?: SpannableStringBuilder()
                val spans = inputSpannable.getSpans(0, inputSpannable.length, ForegroundColorSpan::class.java)
                val newSpanInfo = spans?.firstOrNull()?.let { span ->
                    val start = inputSpannable.getSpanStart(span)
                    val end = inputSpannable.getSpanEnd(span)
                    // Span bounds are checked because getSpanStart and getSpanEnd return -1 for a
                    // span that is not attached.
                    if (start >= 0 && start <= end && end >= 0 && end <= inputSpannable.length) {
                        inputSpannable.subSequence(inputSpannable.getSpanStart(span), inputSpannable.getSpanEnd(span)).toString()
                    } else {
                        ""
                    }
                }

                ALog.d(TAG, "spanCount: ${spans?.size} oldSpanInfo: $themeSpanText , newSpanInfo: $newSpanInfo")

                // 主题词被非内部插入的编辑改动时，移除其高亮并清除主题选中态
                if (themeSpanText != newSpanInfo) {
                    // An edit that changes or removes a span present before the edit drops the
                    // highlight and the theme selection.
                    if (themeSpanText != null && !textSetInternally) {
                        (s as? Spannable)?.removeSpan(themeSpan)
                        themeSpan = null
                        themeSpanText = null
                        getThemeWidget()?.clearSelection()
                    }
                    // Reset only on an edit that changed the span text, so the flag lasts through
                    // insertText's earlier plain inserts until the colored insert changes it.
                    textSetInternally = false
                }
                // Refreshes after a possible span removal, so the cache matches the text the next
                // edit starts from.
                refreshSpanCache()
                AssemProviderUtils.getComponent(viewProviderScope(editText), PromptOptimizeAbility::class.java, null)?.updateData(
                    s.toString(),
                    getThemeWidget()?.getCurrentSelectedWord() != null,
                    message = ServiceLocator.get(IAISelfShowService::class)?.gender ?: ""
                )

                // Subclass hooks run last, after span, recommendation and optimize state are
                // updated.
                onInputTextChanged(s)
                onInputUpdated()
            }
        })
    }
    
    /**
     * 设置键盘监听与点击收起
     */
    private fun setupKeyboardListener() {
        // 点击面板区域收起键盘
        getKeyboardPanel()?.setDebouncedClickListener {
            KeyboardUtil.hideKeyboard(this, getInputEditText())
        }
        
        // 键盘高度变化监听
        KeyboardUtil.addKeyboardListener(
            this,
            object : KeyboardUtil.KeyboardHeightCallback {
                // Exceptions from the layout adjustment are logged rather than thrown out of the
                // keyboard callback.
                override fun onKeyboardHeightChanged(height: Int) {
                    try {
                        adjustForKeyboard(height)
                    } catch (e: Exception) {
                        ALog.e(TAG, e.message)
                    }
                }
            }
        )
    }
    
    /**
     * 优化结果回填输入框，并高亮当前选中的主题词
     */
    private fun onPromptOptimizeWidgetItemClick(inputText: String) {
        // Only the first occurrence of the selected theme word gets the color span. When the word
        // is absent or none is selected, the theme selection is cleared.
        val selectedText = getThemeWidget()?.getCurrentSelectedWord()?.wordContent
        
        val spannableString = SpannableStringBuilder(inputText)
        if (selectedText != null && inputText.contains(selectedText)) {
            val startIndex = inputText.indexOf(selectedText)
            if (startIndex != -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#000000")),
                    startIndex,
                    startIndex + selectedText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            getThemeWidget()?.clearSelection()
        }
        
        // The watcher compares span texts: with "cat" before and after, the highlight stays. When
        // the word is absent, the new span text is null and the old span is removed.
        getInputEditText()?.setText(spannableString)
        getInputEditText()?.setSelection(spannableString.length)
    }
    
    /**
     * Every emitted prompt is inserted; runCatching swallows any exception from insertText.
     */
    private fun observeInsertText() {
        viewModel.promptLiveData.observe(this) { insertPrompt ->
            runCatching {
                insertText(insertPrompt)
            }
        }
    }
    
    /**
     * Builds PromptOptimizeAssem inside the edit view container and registers its provider.
     * setupPromptOptimize runs only after that registration.
     */
    private fun setupAssemblers() {
        assemble {
            val promptOptimizeAssem = uiSlotAssem(this@BasePromptAndThemeEditActivity) {
                assemClass(PromptOptimizeAssem::class)
                containerId(getEditViewId())
            }?.assems
                ?.filterIsInstance<PromptOptimizeAssem>()
                ?.firstOrNull()
                promptOptimizeAssem?.registerAssemProvider()
        }
        setupPromptOptimize()
    }
    
    /**
     * Clears themeExpanded before recomputing enablement, so the component stays enabled only if
     * the keyboard is showing.
     */
    private fun collapseTheme(needAnim: Boolean = true) {
        themeExpanded = false
        getThemeWidget()?.collapsePanel(needAnim)
        AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)?.setEnabled(keyboardShowing || themeExpanded)
    }

    /**
     * 键盘收起且优化浮层未展示时，收起风格面板
     */
    private fun resetThemePanel() {
        // A missing component yields null, which also counts as not ready, so the panel collapses
        // without animation.
        if (AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)?.isReady() != true) {
            collapseTheme(false)
        }
    }
    
    /**
     * Treats a reported height above the display height as the keyboard being shown.
     */
    private fun adjustForKeyboard(height: Int) {
        val keyboardPanel = getKeyboardPanel()
        
        // Worked number: display height 2000, height 2800 and 24dp = 72px at 3x give 72 - 2800 +
        // 2000 = -728. The target moves up 728px.
        val toValue = if (height > ScreenUtils2.getDisplayHeight(this)) {
            keyboardShowing = true
            
            val inputText = getInputEditText()?.text
            if (inputText.isNullOrEmpty()) {
                getRecommendWidget()?.let { ViewAnimUtils.fadeInAndShow(it, RECOMMEND_ANIM_DURATION) }
            }
            
            if (keyboardPanel != null) {
                ViewAnimUtils.animateTopValue(
                    keyboardPanel,
                    DimensionUtils.dpToPx(KEYBOARD_OFFSET_DP),
                    0,
                    RECOMMEND_ANIM_DURATION
                )
            }
            
            // Collapses the theme panel without animation and logs a prompt-edit click each time
            // the callback reports a showing keyboard.
            collapseTheme(false)
            InspirePromptReporter.reportClickPromptEdit(this)
            
            (DimensionUtils.dpToPx(RECOMMEND_SHOW_THRESHOLD_DP) - height + ScreenUtils2.getDisplayHeight(this)).toFloat()
        } else {
            getRecommendWidget()?.let { ViewAnimUtils.fadeOut(it, RECOMMEND_ANIM_DURATION) }
            if (keyboardPanel != null) {
                ViewAnimUtils.animateTopValue(
                    keyboardPanel,
                    0,
                    DimensionUtils.dpToPx(KEYBOARD_OFFSET_DP),
                    RECOMMEND_ANIM_DURATION
                )
            }
            
            // keyboardShowing must be false before resetThemePanel, because collapseTheme uses it
            // to compute enablement.
            keyboardShowing = false
            resetThemePanel()
            
            0f
        }
        // Recomputed after both branches, since keyboardShowing may have just changed.
        AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)?.setEnabled(keyboardShowing || themeExpanded)
        
        // 对主容器区域应用平移动画
        ValueAnimator.ofFloat(getTranslationTarget()?.translationY ?: 0f, toValue).apply {
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Float
                getTranslationTarget()?.translationY = value
                // The recommendation widget gets the same translation, so it moves with the main
                // container.
                getRecommendWidget()?.translationY = value // 推荐词对话框使用相同的动画
            }
            interpolator = InterpolatorHolder.defaultInterpolator()
            duration = KEYBOARD_ANIM_DURATION
            start()
        }
    }
    
    /**
     * Two paths. If a theme span is cached, its range is replaced with the new text. Otherwise the
     * text goes in at the cursor, colored, between separators.
     */
    private fun insertText(insertText: String) {
        val editText = getInputEditText()
        // Set before any edit, so the watcher callbacks these inserts trigger keep the theme
        // selection.
        textSetInternally = true

        var needAddSpace: Boolean = true
        themeSpan?.let { span ->
            val start = inputSpannable.getSpanStart(span)
            val end = inputSpannable.getSpanEnd(span)
            // Uses the cached spannable's bounds, which refreshSpanCache last set to match the
            // editor text.
            if (start >= 0 && start <= end && end >= 0 && end <= inputSpannable.length) {
                (editText?.text as? SpannableStringBuilder)?.replace(start, end, insertText)
            }
            // For empty input, deletes a separator that directly follows the old span start, then
            // detaches the span.
            if (insertText.isEmpty()) {
                val separator = SeparatorUtils.getSeparator()
                if (editText?.text != null && editText.text.length >= start + separator.length) {
                    val nextText = editText.text.subSequence(start,start + separator.length).toString()
                    if (nextText == separator) {
                        editText.text.delete(start, start + separator.length)
                    }
                }
                (editText?.text as? SpannableStringBuilder)?.removeSpan(themeSpan)
                themeSpan = null
            }
        } ?: run {
            // 1) 获取光标前文本
            var cursorPos = if (editText?.isFocused == true) editText.selectionStart else editText?.text?.length ?: 0
            // The cursor is selectionStart only when focused; otherwise text is appended at the
            // end.
            val textBeforeCursor = editText?.text?.subSequence(0, cursorPos)?.toString() ?: ""

            // 2) 结尾是否已有占位分隔符
            //    以分隔符结尾
            val re1 = Regex("[,，。.、]\\z")
            //    以分隔符 + 空白结尾
            val re2 = Regex("[,，。.、]\\s+\\z")
            // Example: "sunset," gets a space and no leading separator; "sunset, " gets neither;
            // "sunset" gets the configured separator before the word; empty text gets nothing.
            when {

                textBeforeCursor.isNotEmpty() && re1.find(textBeforeCursor) != null -> {
                    editText?.text?.insert(cursorPos," ")
                    cursorPos++
                    needAddSpace = false
                }
                textBeforeCursor.isNotEmpty() && re2.find(textBeforeCursor) != null -> {
                    needAddSpace = false
                }
                textBeforeCursor.isEmpty() -> {
                    needAddSpace = false
                }
                else -> {}
            }

            // 3) 决定插入的分隔符：
            //    · 已经存在分隔符或光标前为空 → 不再插入前置分隔符
            //    · 否则 → 插入配置好的分隔符
            val separator = SeparatorUtils.getSeparator()
            // Position tracks each insert, so the colored word and the trailing separator land
            // right after what came before.
            var currentCursorPos = cursorPos

            if (needAddSpace) {
                editText?.text?.insert(currentCursorPos, separator)
                currentCursorPos += separator.length
            }
            val typeFaceInsert = SpannableString(insertText)
            // The exclusive span does not grow when text is typed at either edge, so the trailing
            // separator below stays outside it.
            typeFaceInsert.setSpan(
                ForegroundColorSpan(Color.parseColor("#000000")),
                0,
                typeFaceInsert.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            (editText?.text as? SpannableStringBuilder)?.insert(currentCursorPos, typeFaceInsert)
            currentCursorPos += typeFaceInsert.length

            // A trailing separator always follows the inserted word.
            editText?.text?.insert(currentCursorPos, separator)
            separator.length
        }

    }
}
