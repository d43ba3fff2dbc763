/*
 * Optional Topic plus its add time as a list cell model.
 */
package com.bytedance.flow.butterfly.feed.cell

import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.ies.powerlist.model.CellModel as a_2

data class TopicItem(val topic: Topic? = null,val addTime:Long? = null) : a_2 {
    override fun areItemTheSame(other: a_2): Boolean {
        // The same topic with a different addTime is a different item.
        return if (other is TopicItem) other.topic?.id == topic?.id && other.addTime==addTime else false
    }

    override fun areContentsTheSame(other: a_2): Boolean {
        return other == this
    }
}
