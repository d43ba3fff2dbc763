/*
 * A bottom-sheet dialog for editing a dress-up prompt, with an optional prompt-optimize widget
 * under the editor. onViewCreated sets up the dialog in order: click handlers, extra statistics
 * params, keyboard display and height listener, editor contents, and finally the optimize widget
 * slot and its ability callbacks. Confirm passes the text to onPromptSelected and stores it in
 * pendingText, so onDestroyView skips onDismissCallback; every other dismissal reports the current
 * text through onDismissCallback. While the keyboard listener is registered it moves the sheet,
 * and expandSheet switches the sheet to full height once and removes that listener.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.dressup

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout

import butterfly.api.aigc.creation.kotlin.PageType

import com.fenleza.business.prompt.prompt_impl.R
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.prompt.optimize.PromptOptimizeAbility
import com.bytedance.flow.butterfly.prompt.optimize.PromptOptimizeAssem
import com.bytedance.flow.butterfly.settings.OptimizePromptSettings
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils2
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.widget.MaxLengthInputFilter
import com.fenleza.business.prompt.widget.Height20PerInScreenNestedScrollView
import com.bytedance.provider.providerScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ss.android.agilelogger.ALog

/**
 * Callers set the public properties below before the dialog is shown, because onViewCreated reads
 * them.
 */
class DressUpPromptEditDialog : BaseStatisticsBottomSheetDialogFragment() {

  var onPromptSelected: ((newPrompt: String?) -> Unit)? = null

  /**
   * Runs from onDestroyView with the editor text, except after a confirm that stored a non-empty
   * pendingText.
   */
  var onDismissCallback: ((String) -> Unit)? = null

  /**
   * Starting prompt, trimmed into the editor; it is also written to the stay params as
   * decoration_status when an optimize suggestion is picked.
   */
  var decorationStatus: String? = null

  /**
   * Passed to the optimize ability, with "female" used when this is null.
   */
  var gender: String? = null

  /**
   * Copied once into the stay-time params in applyExtraParams.
   */
  var extraParams: Map<String, Any?>? = null

  /**
   * Set by confirm, so a non-empty value means the result was already delivered through
   * onPromptSelected.
   */
  private var pendingText: String? = null

  /**
   * Becomes true after the first expandSheet, so the full-screen layout change is applied only
   * once.
   */
  private var layoutAdjusted = false

  /**
   * These views are looked up through view on every access, so they are null before the view is
   * created and after it is destroyed.
   */
  private val editText: EditText? get() = view?.findViewById(R.id.editText)
  private val scrollView: Height20PerInScreenNestedScrollView? get() = view?.findViewById(R.id.scrollView)
  private val btnConfirm: View? get() = view?.findViewById(R.id.btnConfirm)
  private val btnCancel: View? get() = view?.findViewById(R.id.btnCancel)
  private val emptyContainer: View? get() = view?.findViewById(R.id.emptyContainer)
  private val inputContainer: View? get() = view?.findViewById(R.id.inputContainer)
  private val contentContainer: View? get() = view?.findViewById(R.id.contentContainer)
  private val promptOptimizeContainer: View? get() = view?.findViewById(R.id.promptOptimizeContainer)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The callbacks and input fields are plain properties and are not saved in the state bundle,
    // so a recreated dialog would lack them and closes itself instead.
    if (savedInstanceState != null) {
      dismissAllowingStateLoss()
    }
    // The same mode is set again in onCreateDialog, on the window it creates; ADJUST_NOTHING keeps
    // the window from resizing, and the keyboard listener moves the sheet instead.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    dialog.setCanceledOnTouchOutside(true)
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.dialog_dress_up_prompt_edit, container, false)
  }

  override fun onDestroy() {
    // Removes the listener added in requestKeyboardAndListen; expandSheet may have removed it
    // earlier.
    KeyboardUtil.removeKeyboardListener(activity)
    super.onDestroy()
  }

  override fun onDestroyView() {
    if (pendingText.isNullOrEmpty()) {
      onDismissCallback?.invoke(editText?.text.toString())
    }
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    editText?.requestFocus()
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.setDimAmount(0.75f)
    // design_bottom_sheet is the Material sheet container; clearing its background lets the
    // inflated layout draw its own.
    val view = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
    view?.background = ColorDrawable(Color.TRANSPARENT)
    val behavior = BottomSheetBehavior.from(view ?: View(context))
    // The collapsed sheet shows the status bar height plus 500dp.
    behavior.peekHeight = (ScreenUtils.statusBarHeight + 500.dpToPx()).toInt()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindClickListeners()
    applyExtraParams()
    requestKeyboardAndListen()
    setupEditor()
    assemble {
      this.uiSlotAssem(this@DressUpPromptEditDialog) {
        assemClass(PromptOptimizeAssem::class)
        containerId(R.id.promptOptimizeContainer)
      }?.let {
        setupPromptAbilities()
      }
    }
  }

  private fun bindClickListeners() {
    scrollView?.setHeightPercent(0.16f)
    btnConfirm?.setDebouncedClickListener {
      val text = editText?.text.toString()
      onPromptSelected?.invoke(text)
      // Set before dismissing so that onDestroyView sees it and does not call onDismissCallback as
      // well.
      pendingText = text
      dismissAllowingStateLoss()
    }
    btnCancel?.setDebouncedClickListener {
      KeyboardUtil.hideKeyboard(context, editText)
      dismissAllowingStateLoss()
    }
    emptyContainer?.setDebouncedClickListener {
      KeyboardUtil.hideKeyboard(context, editText)
      dismissAllowingStateLoss()
    }
    editText?.setDebouncedClickListener {
      editText?.requestFocus()
      logClickPromptEdit(context)
    }
    inputContainer?.setDebouncedClickListener {
      editText?.apply {
        requestFocus()
      }
      logClickPromptEdit(context)
    }
    scrollView?.apply {
      isNestedScrollingEnabled = true
    }
  }

  private fun logClickPromptEdit(context: Context?) {
    CommonEventTracker.trackWithContext(
      "click_prompt_edit",
      null,
      context = context
    )
  }

  /**
   * 留空，不显示brick
   */
  private fun refreshPromptWidget(text: String?) {
    // With the setting on, the widget is removed from layout for any text; otherwise empty text
    // only hides it and keeps its space.
    if (OptimizePromptSettings.isDressUpEnabled()) {
      promptOptimizeContainer?.gone()
      return
    }
    if (text.isNullOrEmpty()) { // text为空，不显示brick
      promptOptimizeContainer?.invisible()
    } else {
      promptOptimizeContainer?.visible()
      // The ability receives the current text, the gender with its default, and the stay params.
      AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)
        ?.updateData(text, false, false, gender ?: "female", getStayTimeParams().stayParams as Map<String, Any>)
    }
  }

  private fun onPromptOptimizeWidgetItemClick(text: String) {
    // Setting the text fires the TextWatcher from setupEditor, which updates the confirm state and
    // refreshes the widget with the chosen suggestion.
    editText?.setText(text)
    editText?.setSelection(editText?.length() ?: 0)

    // Marks the stay statistics as polished once a suggestion has been applied.
    getStayTimeParams().stayParams["is_polished"] = 1
    getStayTimeParams().stayParams["decoration_status"] = decorationStatus
  }

  private fun applyExtraParams() {
    val extraParams = extraParams ?: return
    for (entry in extraParams) {
      getStayTimeParams().stayParams[entry.key] = entry.value
    }
  }

  private fun requestKeyboardAndListen() {
    // 键盘 弹出
    editText?.apply {
      // The keyboard is shown 150ms after posting, which gives the edit text time to attach and
      // take focus.
      postDelayed({
        KeyboardUtil.showKeyboard(context, editText)
      }, 150L)
    }

    activity?.let {
      KeyboardUtil.addKeyboardListener(
        it,
        object : KeyboardUtil.KeyboardHeightCallback {
          override fun onKeyboardHeightChanged(keyboardHeight: Int) {
            try {
              // A keyboard height no greater than the display height resets the sheet offset to
              // zero. Any greater height animates the sheet to displayHeight minus keyboardHeight,
              // for example display 2000 and keyboard 2400 gives -400, starting 300dp above its
              // current offset.
              if (keyboardHeight <= ScreenUtils2.getDisplayHeight(it)) {
                val root = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
                root.translationY = 0f
              } else {
                val targetY = -keyboardHeight + ScreenUtils2.getDisplayHeight(it).toFloat()
                val root = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
                val animation = ObjectAnimator.ofFloat(
                  root,
                  "translationY",
                  root.translationY - 300.dpToPx(),
                  targetY
                )
                animation.apply {
                  duration = 200
                  start()
                }
                // Fades the sheet to fully opaque over the same 200ms as the move.
                ObjectAnimator.ofFloat(
                  root,
                  "alpha",
                  1f
                ).apply {
                  duration = 200
                  start()
                }
              }
            } catch (e: Exception) {
              // Failures inside the callback are logged, so they do not propagate out of the
              // listener.
              ALog.e("DressUpPromptEditDialog", e.message)
            }
          }
        }
      )
    }
  }

  private fun setupEditor() {
    // The trimmed text also decides the initial confirm state and whether the widget is shown.
    val inputText = decorationStatus?.trim()
    editText?.setText(inputText)
    // 设置光标位置
    editText?.setSelection((editText?.text?.length) ?: 0)
    btnConfirm?.isEnabled = (inputText?.length ?: 0) > 0
    // text为空，不显示brick
    refreshPromptWidget(inputText)
    // 输入框，添加长度限制
    editText?.apply {
      // Input is capped at 2000 characters.
      filters = arrayOf(MaxLengthInputFilter(2000))
      addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(
          s: CharSequence?,
          start: Int,
          before: Int,
          count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
          // Trimming before the length check means whitespace-only input keeps confirm disabled.
          btnConfirm?.isEnabled = (s?.trim()?.length ?: 0) > 0
          refreshPromptWidget(s?.toString())
        }
      })
    }
  }

  /**
   * 设置，brick 点击监听
   */
  private fun setupPromptAbilities() {
    // The ability is looked up three times: once to configure it for the clothes-change page, once
    // to seed it with empty text, and once to bind callbacks.
    AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)
      ?.configWidget(PageType.AiChangeClothes, true)
    AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)
      ?.updateData("", false, message = gender ?: "female", extras = getStayTimeParams().stayParams as Map<String, Any>)

    AssemProviderUtils.getComponent(providerScope(this), PromptOptimizeAbility::class.java, null)
      ?.bindCallbacks(
        ::onPromptOptimizeWidgetItemClick,
        {
          // The second callback hides the keyboard and switches the sheet to full screen.
          KeyboardUtil.hideKeyboard(activity, editText)
          expandSheet()
        }
      )
  }

  private fun expandSheet() {
    if (layoutAdjusted) {
      return
    }
    // 键盘 收起
    KeyboardUtil.hideKeyboard(activity, editText)
    // With the listener gone, later keyboard changes no longer move the sheet; ADJUST_RESIZE below
    // lets the window resize instead.
    KeyboardUtil.removeKeyboardListener(activity)
    // 全屏显示
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.background = ColorDrawable(Color.TRANSPARENT)
    // The sheet is made full height and its keyboard offset is reset to zero.
    dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.layoutParams?.height =
      WindowManager.LayoutParams.MATCH_PARENT
    dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.translationY = 0f
    // contentContainer填满无用区域
    contentContainer?.layoutParams?.height =
      WindowManager.LayoutParams.MATCH_PARENT
    // contentContainer is also stretched to full height so it fills the expanded sheet.
    contentContainer?.requestLayout()

    layoutAdjusted = true
  }
}
