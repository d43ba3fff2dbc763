package com.bytedance.ies.xbridge.base.runtime.depend

import android.content.Context

/**
 * Represent parameters of Action Sheet
 * @property context context to show the ActionSheet in
 * @property title title of ActionSheet
 * @property subtitle description text of ActionSheet
 * @property actions actions of ActionSheet
 */
data class ActionSheetBuilder(
    val context: Context,
    val title: String? = null,
    val subtitle: String? = null,
    val actions: List<ActionSheetBuilderAction>
)
