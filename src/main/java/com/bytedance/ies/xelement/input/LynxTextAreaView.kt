package com.bytedance.ies.xelement.input

import android.content.Context
import android.text.InputType
import android.widget.EditText
import com.zenlafen.tasm.behavior.LynxContext

/** The x-textarea element: a text field of several lines that grows with its text. */
class LynxTextAreaView(context: LynxContext) : LynxInputView(context) {

    override fun createView(context: Context?): EditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        isSingleLine = false
    }
}
