/*
 * Combines TopicListAbility with AbilityComponent for the hot list, adding no members.
 */
package com.fenleza.business.home.topic.detail.assem

import com.fenleza.business.home.topic.detail.fragment.TopicListAbility
import com.bytedance.assem.provider.AbilityComponent

interface TopicDetailHotListAbility : TopicListAbility, AbilityComponent {
}
