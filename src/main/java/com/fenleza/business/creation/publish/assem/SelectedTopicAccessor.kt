/*
 * Reads the selected Topic from a PublishContentState, or null when none is selected.
 */
package com.fenleza.business.creation.publish.assem

import butterfly.api.common.topic.kotlin.Topic
import com.fenleza.business.creation.publish.model.PublishContentState

internal object SelectedTopicAccessor {
    fun get(state: PublishContentState): Topic? = state.selectedTopic
}
