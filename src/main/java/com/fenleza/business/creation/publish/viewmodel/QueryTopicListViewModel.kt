/*
 * Drives a paged list of topic cells. An empty query shows the hot topics from the query params.
 * Any other query calls the community topic search and puts a create-topic cell first unless a
 * returned title matches exactly. updateQuery stores the text and refreshes, and onRefresh repeats
 * until the query it served is still current. Selection and list changes both go into the shared
 * state through setState.
 */
package com.fenleza.business.creation.publish.viewmodel

import butterfly.api.common.topic.kotlin.Topic
import butterfly.api.common.topic.kotlin.TopicSource
import butterfly.api.common.topic.kotlin.TopicStatus
import butterfly.api.common.topic.kotlin.TopicStatusSource
import butterfly.api.community.topic.kotlin.QueryTopicRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.creation.publish.TopicQueryFragment
import com.fenleza.business.creation.publish.cell.TopicItem
import com.fenleza.business.creation.publish.model.QueryTopicListState
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.ss.android.agilelogger.ALog

class QueryTopicListViewModel: AssemListViewModel<QueryTopicListState, CellModel, Int>(), TopicChangeListener {

    /**
     * Resolved lazily from a view model under the key "query_params". It supplies the hot topics
     * and the maximum input length, and it may be null.
     */
    private val queryParams: TopicQueryFragment.QueryParams? by DeferredValue(
        true,
        LazyProviders.lazyFromViewModel(this, TopicQueryFragment.QueryParams::class.java, "query_params")
    )

    override fun createState(): QueryTopicListState {
        return QueryTopicListState()
    }

    /**
     * Read by requestQueryTopic and by the onRefresh loop, which compares it before and after each
     * request.
     */
    var query = ""
        private set

    /**
     * Every page repeats the same full query, because the page number is never passed to the
     * request.
     */
    override suspend fun loadPage(page: Int): PageResult<Int> {
        return requestQueryTopic()
    }

    override suspend fun onRefresh(): PageResult<Int> {
        var requested: String
        var result: PageResult<Int>
        // If updateQuery changed the text mid-request, the result is stale and the loop requests
        // again. For example, "ca" is requested, "cat" is typed meanwhile, and a second pass uses
        // "cat".
        do {
            requested = query
            result = if (requested.isEmpty()) {
                getInitialTopics()
            } else {
                requestQueryTopic()
            }
        } while (requested != query)
        return result
    }

    /**
     * isSelected is ignored, and a null topic clears the selection.
     */
    override fun onTopicChange(topic: Topic?, isSelected: Boolean) {
        setState {
            copy(selectedTopic = topic)
        }
    }

    override fun updateListState(newListState: AssemListStateWrapper<CellModel>) {
        setState {
            copy(listState = newListState)
        }
    }

    private suspend fun requestQueryTopic(): PageResult<Int> {
        val models = mutableListOf<CellModel>()
        try {
            val response =
                CommunityApiService.queryTopicSync(QueryTopicRequest(query = this.query))
            // A non-zero status is not a failure: it logs the tips and returns an empty complete
            // page.
            if (response.statusInfo.statusCode == 0) {
                ALog.d(
                    "PublishCaptionInputViewModel",
                    "requestRecommendTopic: code == 0"
                )

                response.topics?.apply {
                    for (topic in this){
                        models.add(TopicItem(topic))
                    }
                }

                // Offer the query itself as a new topic when no returned topic matches it exactly
                val topicExist = response.topics?.any {
                    it.title == query
                } ?: false
                // A null topics list also gets the create entry. For example, query "cat" with
                // results "cats" and "catnip" puts "cat" at index 0.
                if(response.topics == null || !topicExist){
                    models.add(0, TopicItem(createTopic(query)))
                }

            } else {
                ALog.d(
                    "PublishCaptionInputViewModel",
                    "requestRecommendTopic: code != 0, " + response.statusInfo.errTips
                )
            }
        } catch (e: Exception) {
            ALog.d(
                "PublishCaptionInputViewModel",
                "requestRecommendTopic: e:" + e.message
            )
            // Exceptions become a failed page instead of propagating to the list.
            return PageResult.fail(e)
        }

        return PageResult.complete(models)
    }

    private fun createTopic(title: String): Topic {
        val titleCount = title.length
        // Titles longer than the limit get an empty description instead of the new-topic label.
        // The limit is 15 when there are no params, so a 16-character title gets no suffix.
        val suffix =
            if(titleCount > (queryParams?.maxInputLength ?: 15)) {
                ""
            }else{
                ProcessContext.getAppContext().getString(R.string.new_topic)
            }
        // Id 0 marks a topic built here from the query text (the cell's create-topic entry); its
        // description is the new-topic label.
        return Topic(
            id = 0L,
            title = title,
            description = suffix,
            status = TopicStatus.Unknown,
            source = TopicSource.Unknown,
            statusSource = TopicStatusSource.Unknown,
        )
    }

    private fun getInitialTopics(): PageResult<Int> {
        // A null or empty hot-topic list gives an empty page. Otherwise its items are copied as
        // cells into a new list.
        val models = queryParams?.hotTopics.let {
            if(it.isNullOrEmpty()){
                emptyList()
            }else{
                mutableListOf<CellModel>().apply {
                    addAll(it)
                }
            }
        }
        return PageResult.complete(models)
    }

    companion object

    fun updateQuery(query: String) {
        this.query = query
        // While the initial page loads, no retry starts; the running refresh reruns with the new query.
        if (state.refreshState is Loading) return
        refresh()
    }
}
