/*
 * Callback for a topic selection change, where isSelected defaults to true.
 */
package com.fenleza.business.creation.publish.viewmodel

import butterfly.api.common.topic.kotlin.Topic

interface TopicChangeListener {

    fun onTopicChange(topic: Topic?, isSelected: Boolean = true)
}
