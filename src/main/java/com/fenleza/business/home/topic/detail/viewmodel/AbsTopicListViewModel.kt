/*
 * Loads one page of a topic's artworks for a scene that subclasses choose, and feeds the shared
 * feed list view model. The paging key is a pair of the server cursor and every image id loaded so
 * far. That id list is sent back with each request and grows by each page's ids. The topic comes
 * from hierarchy data shared through a view model, and fetching fails without it. An empty page
 * that still has more is fetched past once, using a counter kept across calls.
 */
package com.fenleza.business.home.topic.detail.viewmodel

import butterfly.api.community.topic.kotlin.GetTopicArtworkListRequest
import butterfly.api.community.topic.kotlin.TopicArtworkListScene
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.home.topic.detail.TopicDetailHierarchyData
import com.fenleza.business.home.topic.detail.error.TopicDetailException
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.ss.android.agilelogger.ALog
import java.util.concurrent.atomic.AtomicInteger

abstract class AbsTopicListViewModel : CommonFeedCardListViewModel<Pair<String?, List<Long>>>() {

    companion object

    /**
     * Resolved lazily from a view model under this key; a null topic or id makes every fetch fail.
     */
    private val topicHierarchyData: TopicDetailHierarchyData? by DeferredValue(
        true,
        LazyProviders.lazyFromViewModel(this, TopicDetailHierarchyData::class.java, "topic_hierarchy_data_key")
    )

    private val emptyPageCount = AtomicInteger(0)

    abstract fun getScene(): TopicArtworkListScene

    override fun getListItems(): List<CellModel>? = emptyList()

    /**
     * For topic id 7 this yields "topic_list_<scene>_7"; with no topic the id part becomes "null".
     */
    override fun scene(): String {
        return "topic_list_${getScene()}_${topicHierarchyData?.topic?.id}"
    }

    /**
     * The first page has no cursor and no history of image ids.
     */
    override suspend fun toResult(): PageResult<Pair<String?, List<Long>>> = fetchTopicList(null to emptyList())

    protected override suspend fun toResult(
        cursorAndFilterIds: Pair<String?, List<Long>>?
    ): PageResult<Pair<String?, List<Long>>> = fetchTopicList(cursorAndFilterIds ?: (null to emptyList()))

    private suspend fun fetchTopicList(cursorAndFilterIds: Pair<String?, List<Long>>): PageResult<Pair<String?, List<Long>>> {
        val topicId = topicHierarchyData?.topic?.id ?: return PageResult.fail(
            TopicDetailException("Topic id is null")
        )
        val request = GetTopicArtworkListRequest(
            topicId = topicId,
            scene = getScene(),
            cursor = cursorAndFilterIds.first,
            count = 40,
            historyImageIds = cursorAndFilterIds.second
        )
        try {
            val response = CommunityApiService.getTopicArtworkListSync(request)
            if (response.statusInfo.statusCode != 0) {
                return PageResult.fail(
                    TopicDetailException("fetchTopicList status code != 0", response.statusInfo)
                )
            }

            // A new list is built, so the key of the previous page is left unchanged.
            val imageIds = ArrayList(cursorAndFilterIds.second)
            val artworks = mutableListOf<ArtworkItem>()
            response.artworks?.forEach {
                imageIds.add(it.baseInfo.imageId)
                artworks.add(ArtworkItem(it))
            }
            // On the first empty page with more to come, the counter is 0 and the next page is
            // fetched at once. On a later one it is not 0, so it is reset and the list ends.
            if (response.hasMore && artworks.isEmpty()) {
                if (emptyPageCount.getAndIncrement() < 1) {
                    return fetchTopicList(response.cursor to imageIds)
                } else {
                    emptyPageCount.set(0)
                    return PageResult.complete(artworks)
                }
            } else if (!response.hasMore) {
                return PageResult.complete(artworks)
            }
            // The next key carries the new cursor and all ids seen so far.
            return PageResult.success(next = response.cursor to imageIds, data = artworks)
        } catch (e: Exception) {
            e.printStackTrace()
            ALog.e("TopicDetail", "fetchTopicList error: ${e.message}")
            return PageResult.fail(
                TopicDetailException("fetchTopicList catch error,msg = ${e.message}")
            )
        }
    }

}
