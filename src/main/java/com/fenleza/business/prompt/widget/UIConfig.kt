/*
 * Serializable bundle of title, button and input-field styling for the dialog.
 */
package com.fenleza.business.prompt.widget

import java.io.Serializable

data class UIConfig(
    val titleConfig: TextConfig,
    val btnConfig: TextConfig,
    val editTextConfig: EditTextConfig
) : Serializable
