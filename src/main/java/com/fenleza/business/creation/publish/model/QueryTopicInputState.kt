/*
 * Holds the current topic query text as state; the text may be null.
 */
package com.fenleza.business.creation.publish.model

import com.bytedance.assem.arch.viewModel.State

data class QueryTopicInputState(
    val input : String?
) : State
