/*
 * Reads the topic item list from a PublishContentState, or null when the state holds none.
 */
package com.fenleza.business.creation.publish.assem

import com.fenleza.business.creation.publish.cell.TopicItem
import com.fenleza.business.creation.publish.model.PublishContentState

internal object TopicItemsAccessor {
    fun get(state: PublishContentState): List<TopicItem>? = state.topicItems
}
