/*
 * Holds the nullable Topic that TopicDetailActivity shares with its assems.
 */
package com.fenleza.business.home.topic.detail

import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.assem.arch.extensions.AssemHierarchyData

data class TopicDetailHierarchyData(val topic: Topic? = null) : AssemHierarchyData
