/*
 * Drives a paged notice list for one notice group. A refresh first shows a cached copy of the last
 * first-page response, then fetches the first page from the server, and for the All group marks
 * notices read. Later pages are requested by notice id with the shared cursor. buildNoticeItems
 * turns each response into cells: an unread header, a header where read notices begin, one cell
 * per notice chosen by its type, and possibly a push-guide cell on top. Three observers registered
 * in init patch the shown cells for comment likes, follow changes and the push-guide close event;
 * onCleared removes them.
 */
package com.fenleza.business.profile.notice.data

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.notice.kotlin.GetGroupNoticeRequest
import butterfly.api.aigc.notice.kotlin.GetGroupNoticeResponse
import butterfly.api.aigc.notice.kotlin.MarkReadRequest
import butterfly.message.notice.notice_common.kotlin.Notice
import butterfly.message.notice.notice_common.kotlin.NoticeGroup
import butterfly.message.notice.notice_common.kotlin.NoticeType
import com.fenleza.business.profile.R
import com.fenleza.business.profile.notice.CloseNoticePushItemEvent
import com.fenleza.business.profile.notice.NoticePushHelper
import com.fenleza.business.profile.notice.cell.NoticeActivityItem
import com.fenleza.business.profile.notice.cell.NoticeArtworkCommentedItem
import com.fenleza.business.profile.notice.cell.NoticeArtworkImageCommentedItem
import com.fenleza.business.profile.notice.cell.NoticeArtworkLikedItem
import com.fenleza.business.profile.notice.cell.NoticeArtworkReusedItem
import com.fenleza.business.profile.notice.cell.NoticeArtworkReusedUnpublishItem
import com.fenleza.business.profile.notice.cell.NoticeCommentImageRepliedItem
import com.fenleza.business.profile.notice.cell.NoticeCommentLikedItem
import com.fenleza.business.profile.notice.cell.NoticeCommentRepliedItem
import com.fenleza.business.profile.notice.cell.NoticeHeaderItem
import com.fenleza.business.profile.notice.cell.NoticeItem
import com.fenleza.business.profile.notice.cell.NoticeNewFollowerItem
import com.fenleza.business.profile.notice.cell.NoticeOtherItem
import com.fenleza.business.profile.notice.cell.NoticePenaltyItem
import com.fenleza.business.profile.notice.cell.NoticePromptReusedItem
import com.fenleza.business.profile.notice.cell.NoticePushGuideItem
import com.fenleza.business.profile.notice.cell.NoticeRefImgItem
import com.fenleza.business.profile.notice.cell.NoticeTabGroupItem
import com.fenleza.business.profile.notice.cell.NoticeTabItem
import com.fenleza.business.profile.notice.cell.NoticeTabListItem
import com.fenleza.business.profile.notice.cell.NoticeTabSecondaryItem
import com.fenleza.business.profile.notice.cell.NoticeTopicOfflineItem
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.LoadMoreState
import com.bytedance.flow.butterfly.livedatabus.observeForever2
import com.bytedance.flow.butterfly.livedatabus.removeObserver2
import com.bytedance.flow.butterfly.social.interactive.CommentLikeHelper
import com.bytedance.flow.butterfly.social.interactive.CommentLikeStatus
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.vm.retry
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers

class NoticeListViewModel : AssemListViewModel<NoticeListState, CellModel, Long>() {

    companion object {

    }

    /**
     * Sent as cursor on every page request; this class only reads it, so its value comes from
     * whoever sets it.
     */
    var pageCursor: String = ""
    /**
     * Used as offsetNoticeId for the refresh request and as the base id of header cells; cache
     * builds add 1, so with idOffset 0 network headers get id 0 and cached headers get id 1.
     */
    var idOffset: Long = 0
    var noticeGroupWrapper: NoticeGroupWrapper? = null

    /**
     * The group is read once, at first use (first cache load or first refresh); setting
     * noticeGroupWrapper after that does not change the group handed to NoticeGroupCache.
     */
    private val defaultState by lazy {
        NoticeGroupCache(noticeGroupWrapper?.group ?: NoticeGroup.All)
    }

    /**
     * The observers are kept in fields so unregisterObservers can pass the very same instances
     * back for removal.
     */
    private val followChangeObserver = Observer<FollowUserStatus> {
        onFollowChanged(it)
    }

    private val commentLikeObserver = Observer<CommentLikeStatus> {
        onCommentLiked(it)
    }

    private val noticeUpdateObserver = Observer<CloseNoticePushItemEvent?> {
        onNoticeUpdated(it)
    }

    /**
     * Registration happens at construction, so events can arrive before any list is loaded; the
     * handlers cope by doing nothing when the current list is null or has no match.
     */
    init {
        CommentLikeHelper.observe(null, commentLikeObserver)
        FollowUserHelper.addObserver(null, followChangeObserver)
        CloseNoticePushItemEvent::class.java.observeForever2(noticeUpdateObserver)
    }

    /**
     * Asks for 30 notices after noticeId. A non-zero status code is turned into an exception so it
     * ends in PageResult.fail just like a network error. Only the initial request saves its
     * response, so the cache always holds the latest first page.
     */
    private suspend fun requestNoticeList(noticeId: Long, isInitRequest: Boolean): PageResult<Long> {
        return try {
            val group = noticeGroupWrapper?.group ?: NoticeGroup.All
            val response = AigcApiService.getGroupNoticeSync(
                GetGroupNoticeRequest(
                    group = group,
                    offsetNoticeId = noticeId,
                    offsetCount = 30,
                    needFirstCardGroup = true,
                    needAllGroup = true,
                    cursor = pageCursor
                )
            )
            if (response.statusInfo.statusCode != 0) {
                throw IllegalStateException("statusCode: ${response.statusInfo.statusCode}")
            }
            if (isInitRequest) {
                defaultState.saveResponse(response)
            }
            val items = buildNoticeItems(isInitRequest, false, response)
            // With more pages the next key is the response cursor parsed as a Long, for example
            // "42" gives 42; a cursor that is not a number gives null. Without more pages,
            // complete ends paging.
            if (response.hasMore) {
                PageResult.success(next = response.nextCoursor?.toLongOrNull(), data = items)
            } else {
                PageResult.complete(items)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PageResult.fail(e)
        }
    }

    /**
     * isLoadMore only shifts the header ids by one; it is true only for the build from cached
     * data, so cached and network headers get different ids.
     */
    private fun buildNoticeItems(
        isInitRequest: Boolean,
        isLoadMore: Boolean,
        response: GetGroupNoticeResponse
    ): List<CellModel> {
        val idOffset = this.idOffset + if (isLoadMore) 1L else 0L
        return mutableListOf<CellModel>().apply {
            val firstNotice = response.noticeList?.firstOrNull()
            // Needs an unread newest notice on an initial build; a null hasRead does not count as
            // unread because the check is for false.
            if (isInitRequest && firstNotice?.hasRead == false) {
                val context = ProcessContext.appContext
                val newMsg = context?.getString(R.string.ax).orEmpty()
                add(NoticeHeaderItem(newMsg, idOffset))
            }
            // Starts as null so a read first notice opens the read section at once.
            var lastNotice: Notice? = null
            response.noticeList.forEach { notice ->
                // 当前是已读消息，上一个不是已读消息（或当前是第一个），且当前列表中还没有已读分区的header
                if (notice.hasRead == true && lastNotice?.hasRead != true) {
                    val context = ProcessContext.appContext
                    val newMsg = context?.getString(R.string.at).orEmpty()
                    // Looks for an equal read-section header among the cells already shown. A
                    // later page whose read run starts there adds the header only if none is shown
                    // yet; an initial build adds it anyway because its cells form the whole list.
                    val listState = (currentState().listState.list ?: emptyList())
                    val found = listState.firstOrNull {
                        it.areItemTheSame(
                            NoticeHeaderItem(
                                newMsg,
                                idOffset
                            )
                        )
                    }
                    if (isInitRequest || found == null) {
                        add(NoticeHeaderItem(newMsg, idOffset))
                    }
                }
                // Only the four group-photo cells receive trackerName; it is empty when no wrapper
                // is set.
                val trackerName = noticeGroupWrapper?.trackerName.orEmpty()
                // Each V2 type shares the cell of its base type, and any type not listed becomes
                // NoticeOtherItem, so every notice in the response yields exactly one cell.
                val item: NoticeItem = when (notice.noticeType) {
                    NoticeType.Activity -> {
                        NoticeActivityItem(notice)
                    }
                    NoticeType.Penalty -> {
                        NoticePenaltyItem(notice)
                    }
                    NoticeType.NewFollower -> {
                        NoticeNewFollowerItem(notice)
                    }
                    NoticeType.ArtworkLiked -> {
                        NoticeArtworkLikedItem(notice)
                    }
                    NoticeType.CommentLiked -> {
                        NoticeCommentLikedItem(notice)
                    }
                    NoticeType.ArtworkCommented -> {
                        NoticeArtworkCommentedItem(notice)
                    }
                    NoticeType.ArtworkImageCommented -> {
                        NoticeArtworkImageCommentedItem(notice)
                    }
                    NoticeType.CommentReplied -> {
                        NoticeCommentRepliedItem(notice)
                    }
                    NoticeType.CommentImageReplied -> {
                        NoticeCommentImageRepliedItem(notice)
                    }
                    NoticeType.ArtworkReused, NoticeType.ArtworkReusedV2 -> {
                        NoticeArtworkReusedItem(notice)
                    }
                    NoticeType.PromptReused, NoticeType.PromptReusedV2 -> {
                        NoticePromptReusedItem(notice)
                    }
                    NoticeType.TopicOffline -> {
                        NoticeTopicOfflineItem(notice)
                    }
                    NoticeType.ArtworkReusedUnpublish -> {
                        NoticeArtworkReusedUnpublishItem(notice)
                    }
                    NoticeType.RefImage -> {
                        NoticeRefImgItem(notice)
                    }
                    NoticeType.GroupPhotoInvited -> {
                        NoticeTabSecondaryItem(notice, trackerName)
                    }
                    NoticeType.GroupPhotoCompleted -> {
                        NoticeTabItem(notice, trackerName)
                    }
                    NoticeType.GroupPhotoPublished -> {
                        NoticeTabListItem(notice, trackerName)
                    }
                    NoticeType.GroupPhotoOffline -> {
                        NoticeTabGroupItem(notice, trackerName)
                    }
                    else -> {
                        NoticeOtherItem(notice)
                    }
                }
                add(item)
                lastNotice = notice
            }

            // The guide is shown only on an initial build with at least one cell in the All group,
            // and at index 0, above the unread header. Cache builds also pass isInitRequest as
            // true, so one refresh can insert it and call recordNoticeShown twice, once for the
            // cached list and once for the network page.
            if (isInitRequest
                && isNotEmpty()
                && noticeGroupWrapper?.group == NoticeGroup.All
                && NoticePushHelper.shouldShowNotice()
            ) {
                add(0, NoticePushGuideItem(Unit))
                NoticePushHelper.recordNoticeShown()
            }
        }
    }

    /**
     * Matches a cell on both commentId and artworkId; for reply cells the compared id is
     * replyCommentId, the id of the reply itself. Only the first matching cell is changed.
     */
    private fun onCommentLiked(status: CommentLikeStatus) {
        val list = currentList()
        val index = list?.indexOfFirst {
            when (it) {
                is NoticeArtworkCommentedItem -> {
                    it.subNotice?.noticeMsg?.artworkCommentedNotice?.let { notice ->
                        notice.commentId == status.commentId && notice.artworkId == status.artworkId
                    } ?: false
                }

                is NoticeCommentRepliedItem -> {
                    it.subNotice?.noticeMsg?.commentRepliedNotice?.let { notice ->
                        notice.replyCommentId == status.commentId && notice.artworkId == status.artworkId
                    } ?: false
                }

                is NoticeArtworkImageCommentedItem -> {
                    it.subNotice?.noticeMsg?.artworkImageCommentedNotice?.let { notice ->
                        notice.commentId == status.commentId && notice.artworkId == status.artworkId
                    } ?: false
                }

                is NoticeCommentImageRepliedItem -> {
                    it.subNotice?.noticeMsg?.commentImageRepliedNotice?.let { notice ->
                        notice.replyCommentId == status.commentId && notice.artworkId == status.artworkId
                    } ?: false
                }

                else -> false
            }
        } ?: -1
        // index is -1 both when no list is loaded yet and when no cell matches.
        if (index < 0) {
            return
        }
        // The like flag is written into the notice data held by the cell itself, and updateItem
        // then asks the list to redraw that same cell.
        val item = list?.getOrNull(index)
        if (item != null) {
            when (item) {
                is NoticeArtworkCommentedItem -> {
                    item.subNotice?.noticeMsg?.artworkCommentedNotice?.likeThisComment = status.like
                }

                is NoticeArtworkImageCommentedItem -> {
                    item.subNotice?.noticeMsg?.artworkImageCommentedNotice?.likeThisComment = status.like
                }

                is NoticeCommentRepliedItem -> {
                    item.subNotice?.noticeMsg?.commentRepliedNotice?.likeThisComment = status.like
                }

                is NoticeCommentImageRepliedItem -> {
                    item.subNotice?.noticeMsg?.commentImageRepliedNotice?.likeThisComment = status.like
                }

                else -> return
            }
            updateItem(item)
        }
    }

    /**
     * Every new-follower cell whose trigger user id equals status.userId gets isFollowing set to
     * the new value and is redrawn; cells for other users are left unchanged.
     */
    private fun onFollowChanged(status: FollowUserStatus) {
        val list = currentList() ?: return
        val newFollowNotices =
            list.filter {
                it is NoticeNewFollowerItem &&
                    it.subNotice?.noticeMsg?.newFollowerNotice?.triggerUser?.userId == status.userId
            }
        newFollowNotices.forEach { noticeItem ->
            val index = list.indexOf(noticeItem)
            if (index < 0) {
                return
            }
            val item = list.getOrNull(index) ?: return
            if (item is NoticeNewFollowerItem) {
                item.subNotice?.noticeMsg?.newFollowerNotice?.isFollowing = status.isFollow
                updateItem(item)
            } else {
                return
            }
        }
    }

    /**
     * The event's contents are not read; the guide is removed only when it is the first cell,
     * where buildNoticeItems places it.
     */
    private fun onNoticeUpdated(event: CloseNoticePushItemEvent?) {
        val list = currentList()
        val noticePushItem = list?.firstOrNull()
        if (noticePushItem is NoticePushGuideItem) {
            removeItem(noticePushItem)
        }
    }

    /**
     * Replaces all cells at once and sets a fixed load-more state; it shows cached cells before
     * the network result arrives.
     */
    private fun replaceList(list: List<CellModel>) {
        withState {
            updateListState(it.listState.copy(loadMoreState = Success(LoadMoreState(false, false)), list = list))
        }
    }

    /**
     * Skips when the state already has items, so cached cells never overwrite a loaded list. With
     * no saved response or an empty build nothing changes, and errors are reported instead of
     * rethrown so refresh continues.
     */
    private suspend fun loadCachedNotices() {
        try {
            val cachedNotices = currentState()
                .items
            if (!cachedNotices.isNullOrEmpty()) {
                ALog.d("NoticeAssemListViewModel", "no need load cache")
                return
            }
            val loadResponse = defaultState.loadResponse()
            val noticeItems = loadResponse?.let { buildNoticeItems(true, true, it) }
            ALog.i("NoticeAssemListViewModel", "load cache: ${noticeItems?.size}")
            if (noticeItems?.isNotEmpty() == true) {
                replaceList(noticeItems)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApmErrorReporter.report(e)
        }
    }

    /**
     * Runs only for the All group and marks only that group. Each attempt treats a non-zero status
     * as a failure so retry(3) tries again; a final failure is only printed and does not change
     * the page result.
     */
    private suspend fun markReadIfNeeded() {
        if (noticeGroupWrapper?.group == NoticeGroup.All) {
            try {
                retry(3) {
                    val resp = AigcApiService.markReadSync(
                        MarkReadRequest(
                            groups = listOf(
                                NoticeGroup.All,
                            )
                        )
                    )
                    if (resp.statusInfo.statusCode != 0) {
                        throw IllegalStateException("statusCode: ${resp.statusInfo.statusCode}")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on the IO dispatcher: cached cells are applied first, then the base refresh starts,
     * which ends in onRefresh and the network request.
     */
    override fun refresh() {
        viewModelScope.launchSafely(Dispatchers.IO) {
            loadCachedNotices()
            withState { super.refresh() }
        }
    }

    /**
     * The key passed in is the next value from the previous PageResult, used as the notice id
     * offset.
     */
    override suspend fun loadPage(noticeId: Long): PageResult<Long> {
        return requestNoticeList(noticeId, false)
    }

    /**
     * Marking read happens after the first page is fetched, so that page still carries the unread
     * flags used for the headers; it runs whether the fetch succeeded or failed.
     */
    override suspend fun onRefresh(): PageResult<Long> {
        return requestNoticeList(idOffset, true).also {
            markReadIfNeeded()
        }
    }

    /**
     * Every list change, including replaceList, goes through this copy of the state.
     */
    override fun updateListState(newListState: AssemListStateWrapper<CellModel>) {
        setState {
            copy(listState = newListState)
        }
    }

    override fun createState(): NoticeListState {
        return NoticeListState()
    }

    private fun unregisterObservers() {
        CommentLikeHelper.removeObserver(commentLikeObserver)
        FollowUserHelper.removeObserver(followChangeObserver)
        CloseNoticePushItemEvent::class.java.removeObserver2(noticeUpdateObserver)
    }

    /**
     * Removing the observers here keeps the shared helpers from holding this view model after it
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterObservers()
    }
}
