/*
 * Gives the shared topic list model the NewSort scene and builds a per-topic cache key with the
 * new-list prefix.
 */
package com.fenleza.business.home.topic.detail.viewmodel

import butterfly.api.community.topic.kotlin.TopicArtworkListScene

class TopicNewListViewModel: AbsTopicListViewModel() {

    override fun getScene(): TopicArtworkListScene = TopicArtworkListScene.NewSort

    companion object {

        fun getCacheKey(topicId: Long?) = "topic_detail_new_list_${topicId}"

    }
}
