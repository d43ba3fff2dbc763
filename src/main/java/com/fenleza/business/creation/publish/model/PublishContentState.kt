/*
 * Immutable state for a publish screen, combining the images to publish, the publish outcome, a
 * loading flag and topic choices.
 */
package com.fenleza.business.creation.publish.model

import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.viewModel.State
import com.fenleza.business.creation.publish.cell.TopicItem

/**
 * Defaults start empty: no content, an Empty result, not loading, no topics and no selected topic.
 */
data class PublishContentState(
    val publishContent: List<PublishImageInfo>? = null,
    val publishResult: AsyncState<PublishResult> = Empty,
    val isLoading : Boolean = false,
    val topicItems : List<TopicItem> = emptyList(),
    val constTopicItems : List<TopicItem> = emptyList(),
    val selectedTopic: Topic? = null
) : State
