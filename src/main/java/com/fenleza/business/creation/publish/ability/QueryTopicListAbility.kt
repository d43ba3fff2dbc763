/*
 * Pairs a keyword topic search that returns no value with conversion of a topic, possibly null,
 * into a non-null JSON object.
 */
package com.fenleza.business.creation.publish.ability

import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.assem.provider.AbilityComponent
import org.json.JSONObject

/**
 * 请求 topic 列表
 */
interface QueryTopicListAbility : AbilityComponent {
    fun searchTopics(keyword: String)
    fun topicToJson(topic: Topic?): JSONObject
}
