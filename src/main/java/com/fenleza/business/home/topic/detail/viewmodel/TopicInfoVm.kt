/*
 * Immutable header state for the topic detail screen: the topic, null until set, and the report
 * request's progress, which starts as Empty.
 */
package com.fenleza.business.home.topic.detail.viewmodel

import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.viewModel.State

data class TopicInfoVm (
    val topic:Topic? = null,
    val reportState: AsyncState<Boolean> = Empty,
): State
