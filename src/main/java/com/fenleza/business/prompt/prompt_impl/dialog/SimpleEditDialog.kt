/*
 * A bottom-sheet editor with a title, one text field and a confirm button, all styled from an
 * EditDialogConfig that newInstance serializes into the fragment arguments and getConfig reads
 * back. onViewCreated binds and styles the views, wires keyboard handling, then installs click
 * handlers. Confirm hands the trimmed input and the dialog itself, as EditDialogCallback, to the
 * stored lambda, so the caller can toggle loading through onConfirm/onCancel or close it through
 * onDismiss2. With an auto cache key, unconfirmed text is saved to ThemeTextCache on dismiss and
 * restored the next time the field opens empty.
 */
package com.fenleza.business.prompt.prompt_impl.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.prompt.widget.EditDialogCallback
import com.fenleza.business.prompt.widget.EditDialogConfig
import com.fenleza.business.prompt.widget.EditTextConfig
import com.fenleza.business.prompt.widget.TextConfig
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.util2.ScreenUtils2
import com.bytedance.flow.butterfly.widget.MaxLengthInputFilter
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ss.android.agilelogger.ALog

/**
 * 通用编辑弹窗
 */
class SimpleEditDialog : BaseStatisticsBottomSheetDialogFragment(), EditDialogCallback {
    private var dialogConfig: EditDialogConfig? = null
    /**
     * Set after a confirm click so onDismiss clears the cached text instead of saving what is
     * still typed.
     */
    private var confirmed = false
    private var titleView: TuxTextView? = null
    private var inputView: EditText? = null
    private var confirmButton: TuxButton? = null
    /**
     * Held only in this field, unlike the config, which travels in the arguments bundle.
     */
    private var confirmCallback: ((String, EditDialogCallback) -> Unit)? = null
    /**
     * Guards the hide-then-fade setup in onStart so it runs once; it is cleared only on the
     * autoShowKeyboard path.
     */
    private var pendingFadeIn = true

    companion object {
        fun newInstance(config: EditDialogConfig, confirmCallback: (content: String, callback: EditDialogCallback) -> Unit): SimpleEditDialog {
            val dialog = SimpleEditDialog()
            val bundle = Bundle()
            bundle.putSerializable("key_config_bundle", config)
            dialog.arguments = bundle
            dialog.setConfirmCallback(confirmCallback)
            return dialog
        }
    }

    /**
     * Each run starts from 0, so every keyboard height change slides the sheet up again from its
     * rest position over 166 ms.
     */
    private fun animateTranslationY(translationY: Float) {
        val dialogRoot = dialog?.findViewById<FrameLayout>(PromptResources.Id.bottomSheet) ?: return
        val anim = ObjectAnimator.ofFloat(dialogRoot, "translationY", 0f, translationY)
        anim.interpolator = InterpolatorHolder.defaultInterpolator()
        anim.duration = 166
        anim.start()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window is not resized for the keyboard; setupKeyboardAvoidance moves the sheet by
        // translation instead.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(PromptResources.LayoutRes.simpleEditDialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupKeyboardAvoidance()
        setupClickListeners(view)
    }

    private fun bindViews(view: View) {
        val config = getConfig()
        val uiConfig = config?.uiConfig
        val logicConfig = config?.logicConfig
        // With no ui config the three view fields stay null, which makes onConfirm and onCancel do
        // nothing, though setupClickListeners still finds the buttons by id.
        if (uiConfig == null) {
            ALog.e("SimpleEditDialog", "Cannot found ui config!")
            return
        }

        // bind views
        titleView = view.findViewById(PromptResources.Id.titleText)

        // apply ui config
        applyTextStyle(titleView, uiConfig.titleConfig)

        // edit text
        inputView = view.findViewById(PromptResources.Id.editText)
        applyEditTextConfig(inputView, uiConfig.editTextConfig, logicConfig?.autoCacheTextKey)

        // confirm button
        confirmButton = view.findViewById(PromptResources.Id.confirmButton)
        confirmButton?.setButtonVariant(16)
        applyTextStyle(confirmButton, uiConfig.btnConfig)
    }

    private fun applyEditTextConfig(
        editTextView: EditText?,
        editConfig: EditTextConfig,
        autoCacheKey: String?,
    ) {
        editTextView?.hint = editConfig.hint
        editTextView?.setHintTextColor(editConfig.hintColor)
        // Explicit config text wins; cached text is used only when that text is empty and a cache
        // key is given, and the cursor then goes to its end.
        if (editConfig.text.isNotEmpty()) {
            editTextView?.setText(editConfig.text)
        } else {
            // put auto cache text into EditText
            if (!autoCacheKey.isNullOrEmpty()) {
                val editText = ThemeTextCache.getCachedText(autoCacheKey)
                editTextView?.setText(editText)
                // set EditText cursor selection
                editTextView?.setSelection(editTextView.length())
            }
        }
        editTextView?.setTextColor(editConfig.textColor)
        editTextView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, editConfig.fontSizeInDp)
        // Replaces any existing filters with one length limit.
        editTextView?.filters = arrayOf<InputFilter>(MaxLengthInputFilter(editConfig.maxEditContentLength))
    }

    /**
     * Text and color apply to any TextView; the font is set only when the view is a TuxTextView or
     * a TuxButton, each through its own method.
     */
    private fun applyTextStyle(viewToStyle: TextView?, textConfig: TextConfig) {
        viewToStyle?.text = textConfig.text
        viewToStyle?.setTextColor(textConfig.textColor)
        (viewToStyle as? TuxTextView)?.setTuxFont(textConfig.tuxFontSize)
        (viewToStyle as? TuxButton)?.setTextFontStyle(textConfig.tuxFontSize)
    }

    private fun setupClickListeners(view: View) {
        view.findViewById<View>(PromptResources.Id.closeButton)
            ?.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
        view.findViewById<View>(PromptResources.Id.confirmButton)?.setScaleOnTouch()
        // The input is looked up again from the fragment view and trimmed, so "  abc " reaches the
        // callback as "abc".
        view.findViewById<View>(PromptResources.Id.confirmButton)?.setDebouncedClickListener {
            confirmCallback?.invoke(
                this@SimpleEditDialog.view?.findViewById<EditText>(PromptResources.Id.editText)?.text.toString().trim(),
                this@SimpleEditDialog
            )
            confirmed = true
        }
    }

    private fun fadeIn() {
        runCatching {
            val dialogRoot = dialog?.findViewById<FrameLayout>(PromptResources.Id.bottomSheet) ?: return
            // Only an end value is given, so alpha animates from wherever it is now to 1; repeated
            // calls are harmless once it is visible.
            val anim = ObjectAnimator.ofFloat(dialogRoot, "alpha", 1f)
            anim.duration = 200
            anim.start()
        }
    }

    override fun onStart() {
        super.onStart()
        // 自定义背景
        dialog?.window?.setDimAmount(0.75f)
        val dialogRoot = dialog?.findViewById<FrameLayout>(PromptResources.Id.bottomSheet)
        dialogRoot?.background = ColorDrawable(Color.TRANSPARENT)

        if (pendingFadeIn) {
            // With autoShowKeyboard the sheet starts transparent; the keyboard listener fades it
            // in once the keyboard rises, and this 1000 ms post fades it in anyway if that never
            // happens.
            if (getConfig()?.logicConfig?.autoShowKeyboard == true) {
                dialogRoot?.alpha = 0f
                dialogRoot?.postDelayed({
                                            fadeIn()
                                        }, 1000)
                pendingFadeIn = false
            }
        }

        // 避免半弹窗模式，点击输入框，键盘弹出时切换成全弹窗问题
        val behavior = BottomSheetBehavior.from(dialogRoot ?: View(context))
        // A peek height equal to the screen height keeps the sheet fully expanded, so focusing the
        // field cannot switch it from half to full height.
        behavior.peekHeight = DisplayUtils.getScreenHeight(context)
    }

    private fun setupKeyboardAvoidance() {
        // 显示键盘
        if (getConfig()?.logicConfig?.autoShowKeyboard == true) {
            // The keyboard is requested 150 ms later, after the view has been laid out.
            view?.findViewById<EditText>(PromptResources.Id.editText)?.postDelayed({
                                                                                      KeyboardUtil.showKeyboard(context, view?.findViewById<EditText>(PromptResources.Id.editText))
                                                                                  }, 150)
        }
        KeyboardUtil.addKeyboardListener(activity, object : KeyboardUtil.KeyboardHeightCallback {
            override fun onKeyboardHeightChanged(keyboardHeight: Int) {
                try {
                    // Heights up to the navigation bar height count as a closed keyboard and snap
                    // the sheet back; otherwise with a 900 px keyboard and a 120 px bar the sheet
                    // animates to -780.
                    if (keyboardHeight <= ScreenUtils2.getNavigationBarHeight(activity)) {
                        val dialogRoot =
                            dialog?.findViewById<FrameLayout>(PromptResources.Id.bottomSheet)
                        dialogRoot?.translationY = 0f
                    } else {
                        animateTranslationY(-keyboardHeight + ScreenUtils2.getNavigationBarHeight(activity).toFloat())
                        fadeIn()
                    }
                } catch (e: Exception) {
                    // Errors while moving the sheet are logged and never escape the keyboard
                    // callback.
                    ALog.e("SimpleEditDialog", e.message)
                }
            }
        })
    }

    private fun getConfig(): EditDialogConfig? {
        // Yields null when the arguments or the key are missing or hold another type.
        return arguments?.getSerializable("key_config_bundle") as? EditDialogConfig
    }

    /**
     * Called by the caller through the callback it received on confirm, to show the button's
     * loading state.
     */
    override fun onConfirm() {
        // 显示loading
        confirmButton?.setLoading(true)
    }

    override fun onCancel() {
        // 停止loading
        confirmButton?.setLoading(false)
    }

    /**
     * Lets the caller close the dialog, even after state has been saved.
     */
    override fun onDismiss2() {
        dismissAllowingStateLoss()
    }

    fun setConfirmCallback(confirmCallback: (String, EditDialogCallback) -> Unit) {
        this.confirmCallback = confirmCallback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on every close path, the close button, onDismiss2 or a swipe, before the base
     * dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // 关闭键盘
        KeyboardUtil.hideKeyboard(context, view?.findViewById<EditText>(PromptResources.Id.editText))
        // 缓存输入内容
        val autoCacheKey = getConfig()?.logicConfig?.autoCacheTextKey
        if (!autoCacheKey.isNullOrEmpty()) {
            // After confirm the cache is reset to an empty string; otherwise the trimmed current
            // text is kept for the next opening.
            val cacheText = if (confirmed) {
                ""
            } else {
                view?.findViewById<EditText>(PromptResources.Id.editText)?.text?.toString().orEmpty().trim()
            }
            ThemeTextCache.putCachedText(autoCacheKey, cacheText)
        }
        // 移除keyboard callback
        KeyboardUtil.removeKeyboardListener(activity)

        super.onDismiss(dialog)
    }
}
