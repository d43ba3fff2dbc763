/*
 * Backs the input elements with a single-line EditText whose text and hint follow the value and
 * placeholder props.
 */
package com.bytedance.ies.xelement.input

import android.content.Context
import android.text.InputType
import android.widget.EditText
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.p
import com.zenlafen.tasm.behavior.ui.LynxUI

/** The input / x-input element: a one-line text field. */
open class LynxInputView(context: LynxContext) : LynxUI<EditText>(context) {

    override fun createView(context: Context?): EditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT
        isSingleLine = true
    }

    @p(a = "value")
    fun setValue(value: String?) {
        // The text is replaced only when it differs (null counts as empty), so an unchanged value
        // does not reset the cursor.
        if (mView.text.toString() != (value ?: "")) mView.setText(value ?: "")
    }

    @p(a = "placeholder")
    fun setPlaceholder(placeholder: String?) {
        mView.hint = placeholder
    }
}
