/*
 * A topic picker uses this contract to report its loading state and the chosen topic.
 */
package com.fenleza.business.creation.publish

import butterfly.api.common.topic.kotlin.Topic

interface TopicChangeListener {
    fun setLoading(isLoading: Boolean)
    fun onTopicChange(topic: Topic, delete : Boolean = false)
}
