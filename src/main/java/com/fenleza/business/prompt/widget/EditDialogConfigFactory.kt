/*
 * Builds a complete EditDialogConfig from a few strings, filling in fixed colors, font sizes and a
 * 2000-character input limit. The public builder delegates title, button and input styling to
 * three private helpers. It then wraps the cache key in a LogicConfig that keeps the default
 * keyboard behavior.
 */
package com.fenleza.business.prompt.widget

import android.graphics.Color

object EditDialogConfigFactory {
    fun createEditDialogConfig(
        titleStr: String,
        btnStr: String,
        hintStr: String,
        autoCacheTextKey: String,
        editText: String? = null
    ): EditDialogConfig {
        // A null editText becomes an empty string, so the input field always starts with non-null
        // text.
        return EditDialogConfig(
            uiConfig = UIConfig(
                titleConfig = createTitleConfig(titleStr),
                btnConfig = createButtonConfig(btnStr),
                editTextConfig = createEditTextConfig(hintStr, editText ?: "")
            ),
            logicConfig = LogicConfig(autoCacheTextKey = autoCacheTextKey)
        )
    }

    private fun createEditTextConfig(hint: String, text: String): EditTextConfig {
        // The hint color is an ARGB value with partial alpha, so the hint shows fainter than the
        // opaque body text.
        return EditTextConfig(
            hint = hint,
            hintColor = Color.parseColor("#57000000"),
            text = text,
            textColor = Color.parseColor("#202020"),
            fontSizeInDp = 15f,
            maxEditContentLength = 2000
        )
    }

    private fun createTitleConfig(text: String): TextConfig {
        return TextConfig(
            text = text,
            textColor = Color.BLACK,
            tuxFontSize = 1085
        )
    }

    private fun createButtonConfig(text: String): TextConfig {
        return TextConfig(
            text = text,
            textColor = Color.WHITE,
            tuxFontSize = 1082
        )
    }
}
