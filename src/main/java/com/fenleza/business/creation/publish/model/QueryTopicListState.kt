package com.fenleza.business.creation.publish.model

import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.ext_power_list.g

/**
 * listState stays private and is reached only through a(); selectedTopic starts as null.
 */
data class QueryTopicListState(private val listState: com.bytedance.ext_power_list.a_2<com.bytedance.ies.powerlist.b.a_2> = com.bytedance.ext_power_list.a_2(), val selectedTopic: Topic? = null) : g<QueryTopicListState, com.bytedance.ies.powerlist.b.a_2> {
    override fun a(): com.bytedance.ext_power_list.a_2<com.bytedance.ies.powerlist.b.a_2> = listState
}
