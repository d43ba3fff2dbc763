package com.bytedance.tux.navigation.action

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.bytedance.tux.input.TuxTextView

/**
 * A nav bar item that shows text, as the bar's title or as a text button.
 */
class TextNavAction : NavAction() {

    private var text: CharSequence = ""

    fun text(text: CharSequence): TextNavAction {
        this.text = text
        return this
    }

    override fun onCreateView(context: Context): View = TuxTextView(context).apply {
        text = this@TextNavAction.text
        gravity = Gravity.CENTER
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTuxTextSize(17f)
        setTypeface(typeface, Typeface.BOLD)
    }
}
