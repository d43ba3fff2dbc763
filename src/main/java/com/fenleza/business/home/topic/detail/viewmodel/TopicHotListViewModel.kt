/*
 * Gives the shared topic list model the HotSort scene and builds a per-topic cache key for the hot
 * list.
 */
package com.fenleza.business.home.topic.detail.viewmodel

import butterfly.api.community.topic.kotlin.TopicArtworkListScene

class TopicHotListViewModel: AbsTopicListViewModel() {

    override fun getScene(): TopicArtworkListScene = TopicArtworkListScene.HotSort

    companion object {
        fun getCacheKey(topicId: Long?) = "topic_detail_hot_list_${topicId}"
    }

}
