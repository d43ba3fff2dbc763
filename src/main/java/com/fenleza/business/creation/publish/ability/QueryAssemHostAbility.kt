/*
 * Lets a component hand the chosen topic to its host; null may be passed.
 */
package com.fenleza.business.creation.publish.ability

import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.assem.provider.AbilityComponent

/**
 * 更新选择的 topic
 */
interface QueryAssemHostAbility : AbilityComponent {
    fun setTopic(topic: Topic?)
}
