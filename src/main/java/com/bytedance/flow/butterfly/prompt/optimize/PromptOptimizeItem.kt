/*
 * Immutable list row holding one suggested prompt text and its colour flag.
 */
package com.bytedance.flow.butterfly.prompt.optimize

import com.bytedance.ies.powerlist.model.CellModel

data class PromptOptimizeItem(
    val isWhite: Boolean,
    val content: String
) : CellModel
