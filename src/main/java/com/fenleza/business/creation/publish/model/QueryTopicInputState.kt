package com.fenleza.business.creation.publish.model

import com.bytedance.assem.arch.viewModel.h

/**
 * input has no default and may be null, so callers pass it explicitly.
 */
data class QueryTopicInputState(
    val input : String?
) : h
