/*
 * Serializable label text, color and integer tuxFontSize value.
 */
package com.fenleza.business.prompt.widget

import java.io.Serializable

data class TextConfig(
    val text: String,
    val textColor: Int,
    val tuxFontSize: Int
) : Serializable
