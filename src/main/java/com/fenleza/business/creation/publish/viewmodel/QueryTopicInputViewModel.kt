/*
 * Holds the topic input state, which starts with an empty query string.
 */
package com.fenleza.business.creation.publish.viewmodel

import com.fenleza.business.creation.publish.model.QueryTopicInputState
import com.bytedance.assem.arch.viewModel.AssemViewModel

class QueryTopicInputViewModel : AssemViewModel<QueryTopicInputState>() {
    override fun createState() = QueryTopicInputState("")
}
