/*
 * Serializable pairing of the visual and behavioral settings for one edit dialog.
 */
package com.fenleza.business.prompt.widget

import java.io.Serializable

data class EditDialogConfig(
    val uiConfig: UIConfig,
    val logicConfig: LogicConfig
) : Serializable
