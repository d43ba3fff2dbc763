/*
 * Serializable styling, initial text and length limit for the dialog's input field.
 */
package com.fenleza.business.prompt.widget

import java.io.Serializable

data class EditTextConfig(
    val hint: String,
    val hintColor: Int,
    val text: String,
    val textColor: Int,
    val fontSizeInDp: Float,
    val maxEditContentLength: Int
) : Serializable
