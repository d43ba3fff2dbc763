/*
 * Holds the header state of a topic detail screen in a TopicInfoVm: the topic itself and the
 * progress of a report request. The topic id and an initial topic come from the shared hierarchy
 * data behind topicState. fetchTopicInfo and reportTopic call CommunityApiService on the IO
 * dispatcher and write the result back with setState. syncTopicFromDetail copies the hierarchy's
 * topic into state. The two count methods adjust totalArtworkCnt on the topic already in state, so
 * they do nothing until a topic has been set.
 */
package com.fenleza.business.home.topic.detail.viewmodel

import androidx.lifecycle.viewModelScope
import butterfly.api.community.topic.kotlin.GetTopicInfoRequest
import butterfly.api.community.topic.kotlin.TopicReportRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.home.topic.detail.TopicDetailHierarchyData
import com.fenleza.business.home.topic.detail.error.TopicDetailException
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers

class TopicDetailTopInfoViewModel : AssemViewModel<TopicInfoVm>() {

    // Hierarchy data shared under "topic_hierarchy_data_key", resolved on first access
    private val topicState = DeferredValue(
        true,
        LazyProviders.lazyFromViewModel(this, TopicDetailHierarchyData::class.java, "topic_hierarchy_data_key")
    )

    /**
     * May return null; reportTopic and fetchTopicInfo then send no request, and
     * syncTopicFromDetail sets topic to null.
     */
    private fun getCurrentDetail(): TopicDetailHierarchyData? {
        return topicState.value
    }

    override fun defaultState(): TopicInfoVm {
        return TopicInfoVm()
    }

    fun reportTopic(reason: String) {
        // Without a topic id, no request is sent and reportState keeps its previous value.
        val topicId = getCurrentDetail()?.topic?.id ?: return
        val request = TopicReportRequest(topicId, reason)
        viewModelScope.safeLaunch(Dispatchers.IO) {
            val response = CommunityApiService.topicReportSync(request)
            setState { copy(reportState = Loading()) }
            // Only a status code of 0 counts as success; any other code records a Fail that
            // carries the response's statusInfo.
            if (response.statusInfo.statusCode == 0) {
                setState { copy(reportState = Success(true)) }
            } else {
                setState {
                    copy(
                        reportState = Fail(
                            TopicDetailException(
                                "reportTopic status code != 0",
                                response.statusInfo
                            )
                        )
                    )
                }
            }
        }
    }

    fun fetchTopicInfo() {
        val topicId = getCurrentDetail()?.topic?.id ?: return
        viewModelScope.safeLaunch(Dispatchers.IO) {
            val request = GetTopicInfoRequest(topicId)
            val response = CommunityApiService.getTopicInfoSync(request)
            // On a non-zero status code the state is left unchanged and the response is only
            // logged.
            if (response.statusInfo.statusCode == 0) {
                setState {
                    copy(
                        topic = response.topics
                    )
                }
            } else {
                ALog.i("TopicDetailTopInfoViewModel", "fetchTopicInfo error: $response")
            }
        }
    }

    /**
     * Overwrites topic even when the hierarchy has no topic, which clears it to null.
     */
    fun syncTopicFromDetail() {
        setState {
            copy(
                topic = getCurrentDetail()?.topic
            )
        }
    }

    fun decrementArtworkCount() {
        // With no topic in state there is nothing to adjust, so no state update is emitted.
        val topic = state.topic ?: return
        val newTopic = topic.copy()
        // A null count becomes 0 and the result never drops below 0: 5 gives 4, and 0 gives 0.
        newTopic.totalArtworkCnt =
            (newTopic.totalArtworkCnt?.minus(1) ?: 0L).coerceAtLeast(0L)
        setState {
            copy(topic = newTopic)
        }
    }

    fun incrementArtworkCount() {
        val topic = state.topic ?: return
        val newTopic = topic.copy()
        // A null count stays null here, unlike in decrementArtworkCount; 4 gives 5.
        newTopic.totalArtworkCnt =
            (newTopic.totalArtworkCnt?.plus(1))
        setState {
            copy(topic = newTopic)
        }
    }
}
