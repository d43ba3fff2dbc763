package com.bytedance.ies.xbridge.base.runtime.depend

/**
 * Represent action of action sheet
 * @property title title of action
 * @property subtitle description text of action
 * @property type type of action
 */
data class ActionSheetBuilderAction(
    val title: String = "",
    val subtitle: String? = null,
    val type: String
)
