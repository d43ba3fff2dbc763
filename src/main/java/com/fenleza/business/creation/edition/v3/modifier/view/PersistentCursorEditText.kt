/*
 * An edit text that always reports itself focused and a text editor, with no soft keyboard on
 * focus, so its cursor stays shown without the keyboard opening.
 */
package com.fenleza.business.creation.edition.v3.modifier.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PersistentCursorEditText : AppCompatEditText {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.showSoftInputOnFocus = false
        this.isCursorVisible = true
    }

    // 始终视为已获得焦点，使光标一直显示
    override fun isFocused(): Boolean {
        return true
    }

    override fun onCheckIsTextEditor(): Boolean {
        return true
    }
}
