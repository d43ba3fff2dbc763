package com.bytedance.flow.butterfly.input

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.flow.butterfly.util2.dpToPx

/**
 * The text input sheet at the bottom of the screen: an edit field with the entity's hint and a send
 * button that hands the typed text to the publish listener (no images are chosen here).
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = 12.dpToPx
        val input = EditText(context).apply {
            hint = inputEntity?.hint
            if (inputEntity?.isClearInput != true) setText(inputEntity?.defaultInputText)
        }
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
