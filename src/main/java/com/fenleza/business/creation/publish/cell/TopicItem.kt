/*
 * Wraps a Topic as a list cell model that RecommendTopicCell binds.
 */
package com.fenleza.business.creation.publish.cell

import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.ies.powerlist.model.CellModel

data class TopicItem(
    val topic: Topic
) : CellModel
