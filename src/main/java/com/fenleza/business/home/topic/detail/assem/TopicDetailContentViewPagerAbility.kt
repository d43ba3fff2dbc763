/*
 * Ability marker for the topic detail content pager; it declares no members.
 */
package com.fenleza.business.home.topic.detail.assem

import com.bytedance.assem.provider.AbilityComponent

interface TopicDetailContentViewPagerAbility : AbilityComponent
