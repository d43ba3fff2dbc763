/*
 * Shows a bottom sheet where the user types a free-text reference source for an image, then
 * returns an updated ReferenceImage through a callback. Callers must pass the scene, image and
 * tracking data through setData before the view is created, because onViewCreated reads them to
 * choose the confirm label and prefill the text. Once the view exists the keyboard is raised, and
 * keyboardListener lifts the sheet by the keyboard height and fades it in. Closing the keyboard
 * dismisses the sheet. Confirming logs an event built by ReferenceJsonHelper, invokes the callback
 * with a copy of the image, and dismisses.
 */
package com.fenleza.business.creation.publish.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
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
import android.widget.ImageView
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.reference.kotlin.ImageSource
import butterfly.api.common.reference.kotlin.ReferenceImage
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.input.KeyboardFakePopupWindow
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.service.DeclareScene
import com.bytedance.flow.butterfly.widget.MaxLengthNoSpaceInputFilter
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.creation.publish.PublishResources
import com.google.android.material.bottomsheet.BottomSheetBehavior

class RefDeclareSecondDialog : BaseStatisticsBottomSheetDialogFragment() {
    private var referenceImage: ReferenceImage? = null
    private var confirmCallback: ((ReferenceImage?) -> Unit)? = null
    private var declareScene: DeclareScene? = null
    private var artwork: Artwork? = null
    private var creationRecord: CreationRecord? = null
    private var creationImage: CreationImage? = null
    private var keyboardHelper: KeyboardFakePopupWindow? = null
    /**
     * True until onStart first runs, so the hide-then-fade setup happens once per instance and not
     * on every restart.
     */
    private var firstShow2 = true

    /**
     * Only stores references and saves nothing to instance state, which is why onCreate dismisses
     * a restored instance.
     */
    fun setData(
        scene: DeclareScene,
        image: ReferenceImage?,
        artwork: Artwork?,
        creationRecord: CreationRecord?,
        creationImage: CreationImage?,
        confirmCallback: (ReferenceImage?) -> Unit
    ) {
        this.referenceImage = image
        this.confirmCallback = confirmCallback
        this.declareScene = scene
        this.artwork = artwork
        this.creationRecord = creationRecord
        this.creationImage = creationImage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system recreated the fragment and every field set by setData
        // is null again, so the dialog closes instead of showing without data.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window is not resized for the keyboard; keyboardListener moves the container by the
        // keyboard height instead.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            PublishResources.Layouts.refDeclareSecondDialog,
            container,
            false
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Both the system keyboard and the helper window are closed, so neither stays up after the
        // sheet is gone.
        KeyboardUtil.hideKeyboard(context, view?.findViewById(PublishResources.PublishViewIds.referenceEditText))
        keyboardHelper?.hide()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0.75f)
        val container = dialog?.findViewById<FrameLayout>(PublishResources.PublishViewIds.dialogContainer)
        container?.background = ColorDrawable(Color.TRANSPARENT)
        // The sheet starts hidden on its first show and fades in later
        if (firstShow2) {
            // The 1000 ms delay is a fallback: onKeyboardOpened also calls fadeInContent, so the
            // content appears at whichever comes first.
            container?.alpha = 0f
            container?.postDelayed({ fadeInContent() }, 1000)
            firstShow2 = false
        }
        val behavior = BottomSheetBehavior.from(container ?: View(context))
        // A peek height equal to the screen height makes the sheet open at full height instead of
        // stopping at a partial peek.
        behavior.peekHeight = ScreenUtils.getScreenHeight(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // applySceneText may prefill the text before the watcher exists, so setupInputWatcher has
        // to set the confirm button's first state itself.
        applySceneText()
        setupButtons()
        setupKeyboard()
        setupInputWatcher()
    }

    private fun setupInputWatcher() {
        val editText = view?.findViewById<EditText>(PublishResources.PublishViewIds.referenceEditText) ?: return
        // Replaces any filters set in the layout with this single one.
        editText.filters = arrayOf(MaxLengthNoSpaceInputFilter(25))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Confirm is enabled only while the field holds at least one character, and
                // clearing it disables the button again.
                val hasContent = s != null && s.isNotEmpty()
                view?.findViewById<TuxTextView>(PublishResources.PublishViewIds.confirmText)?.apply {
                    if (hasContent) enable() else disable()
                }
            }
        })
        // The setText in applySceneText ran before the watcher was attached, so the initial
        // enabled state is set here from the current text.
        view?.findViewById<TuxTextView>(PublishResources.PublishViewIds.confirmText)?.apply {
            if (editText.text.isNotEmpty()) enable() else disable()
        }
    }

    private fun fadeInContent() {
        try {
            val root = dialog?.findViewById<FrameLayout>(PublishResources.PublishViewIds.dialogContainer) ?: return
            // With only an end value given, the animator starts from the current alpha (0 on first
            // show) and goes to 1 over 200 ms. A second call when alpha is already 1 changes
            // nothing visible.
            ObjectAnimator.ofFloat(root, "alpha", 1f).apply {
                duration = 200
                start()
            }
        } catch (_: Throwable) {
        }
    }

    private fun setupKeyboard() {
        // Without an activity or a view nothing is set up, so the keyboard is never raised and no
        // open or close events arrive.
        val act = activity ?: return
        val root = view ?: return
        keyboardHelper = KeyboardFakePopupWindow(act, root).apply {
            setListener(keyboardListener)
            show()
        }
        // The 150 ms delay lets the helper window be shown before the keyboard is requested.
        root.findViewById<EditText>(PublishResources.PublishViewIds.referenceEditText)?.postDelayed({ showKeyboard() }, 150)
    }

    private fun showKeyboard() {
        KeyboardUtil.showKeyboard(context, view?.findViewById(PublishResources.PublishViewIds.referenceEditText))
    }

    /**
     * Drives the sheet from keyboard events: the sheet rides up with the keyboard and goes away
     * when the keyboard closes.
     */
    private val keyboardListener = object : KeyboardFakePopupWindow.KeyboardListener {
        override fun onKeyboardOpened(keyboardHeight: Int) {
            // The value is negative so the container moves up; for example, a 900 px keyboard
            // gives translationY -900f.
            val ty = -keyboardHeight.toFloat()
            dialog?.findViewById<FrameLayout>(PublishResources.PublishViewIds.dialogContainer)?.let { content ->
                ObjectAnimator.ofFloat(content, "translationY", 0f, ty).apply {
                    interpolator = InterpolatorHolder.enterInterpolator()
                    duration = 166
                    start()
                    // Also fades the content in, so the sheet becomes visible as soon as the
                    // keyboard opens instead of waiting for the 1000 ms fallback.
                    fadeInContent()
                }
            }
        }

        override fun onKeyboardClosed() {
            // Closing the keyboard ends the dialog without invoking the confirm callback.
            dismissAllowingStateLoss()
        }
    }

    private fun setupButtons() {
        view?.findViewById<ImageView>(PublishResources.PublishViewIds.closeButton)?.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        view?.findViewById<TuxTextView>(PublishResources.PublishViewIds.confirmText)?.setScaleOnTouch()
        // The confirm view is asserted non-null here, so the layout must contain it.
        requireView().findViewById<TuxTextView>(PublishResources.PublishViewIds.confirmText)!!.setDebouncedClickListener {
            val editText = view?.findViewById<EditText>(PublishResources.PublishViewIds.referenceEditText)
            // Falls back to an empty string if the text field is not found.
            val refInfo = editText?.text?.toString() ?: ""
            // Only the ARTWORK scene logs the edit event; PUBLISH, any other scene and a null
            // scene all log the publish click.
            val eventName = if (declareScene == DeclareScene.ARTWORK) {
                "reference_edit_confirm"
            } else {
                "click_reference_publish"
            }
            val params = ReferenceJsonHelper.buildJson(artwork, creationRecord, creationImage)
            params.put("ref_resource", refInfo)
            // The event is tagged with the Other source, which matches the source written into the
            // returned image.
            params.put("ref_type", ImageSource.Other.value)
            CommonEventTracker.trackWithContext(eventName, params, context = context)
            // The callback gets a copy with the source set to Other and refInfo set to the typed
            // text. If no image was passed to setData, the callback receives null.
            val imageToReturn = referenceImage?.copy(imageSource = ImageSource.Other, refInfo = refInfo)
            confirmCallback?.invoke(imageToReturn)
            dismissAllowingStateLoss()
        }
    }

    private fun applySceneText() {
        val tv = requireView().findViewById<TuxTextView>(PublishResources.PublishViewIds.confirmText)!!
        // Scenes other than PUBLISH and ARTWORK, and a null scene, keep the label from the layout.
        when (declareScene) {
            DeclareScene.PUBLISH -> tv.text = getString(PublishResources.PublishStrings.publishSceneText)
            DeclareScene.ARTWORK -> tv.text = getString(PublishResources.PublishStrings.artworkSceneText)
            else -> {}
        }
        // Prefills only when the image was already declared with the Other source, and puts the
        // cursor at the end of the old text.
        referenceImage?.imageSource?.let { imageSrc ->
            if (imageSrc == ImageSource.Other) {
                val et = view?.findViewById<EditText>(PublishResources.PublishViewIds.referenceEditText)
                et?.setText(referenceImage?.refInfo)
                et?.setSelection(et.text?.length ?: 0)
            }
        }
    }

    companion object
}
