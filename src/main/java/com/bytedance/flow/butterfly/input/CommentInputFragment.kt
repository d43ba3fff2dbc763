package com.bytedance.flow.butterfly.input

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.dpToPx

/**
 * The text input sheet at the bottom of the screen: an edit field with the entity's hint and a send
 * button that hands the typed text to the publish listener (no images are chosen here). The text,
 * the sheet's height and its dismissal are told to their listeners.
 */
class CommentInputFragment : DialogFragment() {

    private var inputEntity: InputEntity? = null

    private var publishListener: ((String, List<Pair<CreationRecord, CreationImage>>?, Boolean) -> Unit)? = null

    fun setInputEntity(entity: InputEntity) {
        inputEntity = entity
    }

    fun setPublishListener(listener: (String, List<Pair<CreationRecord, CreationImage>>?, Boolean) -> Unit) {
        publishListener = listener
    }

    private var textChangedCallback: ((String) -> Unit)? = null
    private var imagesChangedListener: ((List<Pair<CreationRecord, CreationImage>>?) -> Unit)? = null
    private var heightChangedListener: ((Int) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    private var input: EditText? = null

    fun setTextChangedCallback(callback: (String) -> Unit) {
        textChangedCallback = callback
    }

    fun setImagesChangedListener(listener: (List<Pair<CreationRecord, CreationImage>>?) -> Unit) {
        imagesChangedListener = listener
    }

    fun setHeightChangedListener(listener: (Int) -> Unit) {
        heightChangedListener = listener
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    fun clearInput() {
        input?.setText("")
    }

    /** No images are chosen here: the selection is told to be none. */
    fun resetImages() {
        imagesChangedListener?.invoke(null)
    }

    /**
     * One already added stays as it is, as the project's dialog bases show it: its caller reuses one input and
     * shows it from several places (a comment panel with no comments opens it by itself, a tap on its bar again).
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) super.show(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = 12.dpToPx
        val input = EditText(context).apply {
            id = R.id.comment_input_edit
            hint = inputEntity?.hint
            if (inputEntity?.isClearInput != true) setText(inputEntity?.defaultInputText)
            doAfterTextChanged { textChangedCallback?.invoke(it?.toString().orEmpty()) }
        }
        this.input = input
        val send = TextView(context).apply {
            text = context.getString(android.R.string.ok)
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                val text = input.text?.toString().orEmpty()
                if (text.isNotBlank()) publishListener?.invoke(text, null, false)
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
            addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                if (bottom - top != oldBottom - oldTop) heightChangedListener?.invoke(bottom - top)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setDimAmount(inputEntity?.dimAmount ?: 0.15f)
            if (inputEntity?.autoPopKeyBoard == true) {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
        }
    }
}
