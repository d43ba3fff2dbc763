/*
 * Adds no members; it joins TopicListAbility and AbilityComponent for the latest-tab assem.
 */
package com.fenleza.business.home.topic.detail.assem

import com.fenleza.business.home.topic.detail.fragment.TopicListAbility
import com.bytedance.assem.provider.AbilityComponent

interface TopicDetailNewListAbility : TopicListAbility, AbilityComponent
