package com.fenleza.business.creation.publish.model

import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.ext_power_list.g

/**
 * selectedTopic starts as null.
 */
data class QueryTopicListState(override val listState: com.bytedance.ext_power_list.a_2<com.bytedance.ies.powerlist.model.CellModel> = com.bytedance.ext_power_list.a_2(), val selectedTopic: Topic? = null) : g<QueryTopicListState, com.bytedance.ies.powerlist.model.CellModel>
