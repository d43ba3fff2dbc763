/*
 * Loads and edits a paged comment list for one artwork. Each page from the community service
 * becomes a flat list of cells: a header, comment cells, inline reply cells and a reply expand
 * cell after each comment. Every local change goes through the private block form of
 * updateListState, which copies the current list, edits the copy and publishes it as new state.
 * This includes adding, deleting, reporting, liking, loading more replies and clearing highlights.
 * Listeners for like changes, deletions, user blocks and login changes are registered in init
 * blocks and removed in onCleared. Changes to the header count are also posted as
 * CommentCountEvent.
 */
package com.fenleza.business.home.comment.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.comment.kotlin.Comment
import butterfly.api.common.comment.kotlin.CommentData
import butterfly.api.common.comment.kotlin.Reply
import butterfly.api.common.comment.kotlin.ReplyData
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.community.interaction.kotlin.CommentDeleteRequest
import butterfly.api.community.interaction.kotlin.CommentListRequest
import butterfly.api.community.interaction.kotlin.CommentListResponse
import butterfly.api.community.interaction.kotlin.CommentReportRequest
import butterfly.api.community.interaction.kotlin.ReplyListRequest
import butterfly.api.community.interaction.kotlin.ReplyListResponse
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.home.R
import com.fenleza.business.home.comment.CommentPageData
import com.fenleza.business.home.comment.cell.CommentEmptyItem
import com.fenleza.business.home.comment.cell.CommentHeaderItem
import com.fenleza.business.home.comment.cell.CommentPrimaryItem
import com.fenleza.business.home.comment.cell.CommentReplyExpandItem
import com.fenleza.business.home.comment.cell.CommentReplyItem
import com.fenleza.middleware.account.AccountManager
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromViewModel
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.flow.butterfly.account.LoginStateMonitor
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.comment.CommentCountEvent
import com.bytedance.flow.butterfly.livedatabus.comment.CommentDeleteEvent
import com.bytedance.flow.butterfly.livedatabus.observeForever2
import com.bytedance.flow.butterfly.livedatabus.removeObserver2
import com.bytedance.flow.butterfly.livedatabus.f.BlockUserEvent
import com.bytedance.flow.butterfly.messaging.NetworkAvailabilityChecker
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showNetworkErrorToast
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.flow.butterfly.social.interactive.CommentLikeHelper
import com.bytedance.flow.butterfly.social.interactive.CommentLikeStatus
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DebugBuildChecker
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.putCommentForReply
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.ss.android.agilelogger.ALog
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlinx.coroutines.Dispatchers

class CommentListViewModel : AssemListViewModel<CommentListState, CellModel, Int>() {
    /**
     * Set once the "comment does not exist" toast has been shown in buildListItems, so it appears
     * at most once per view model even when the first page loads again.
     */
    private var toastShown = false
    /**
     * Lets only one reply page load run at a time. requestReplyList sets it before launching and
     * clears it in its finally block. It is read by callers and written from the IO coroutine.
     */
    @Volatile
    private var replyLoading = false
    /**
     * Each function forwards to the private lookup or insertion on the given instance. Index
     * lookups return -1 on a miss.
     */
    companion object {
        // The list helpers (ApplyReplyResponse, CommentCopyUpdater, ...) reach the private ones here.
        internal fun findCommentIndex(model: CommentListViewModel, list: List<CellModel>, commentId: Long?) =
            model.indexOfCommentCell(list, commentId)

        internal fun findReplyIndex(model: CommentListViewModel, list: List<CellModel>, replyId: Long?) =
            model.indexOfReplyCell(list, replyId)

        internal fun findReplyExpandIndex(model: CommentListViewModel, list: List<CellModel>, commentId: Long?) =
            model.indexOfExpandCell(list, commentId)

        /**
         * Inserts the response's replies before the comment's expand cell, or at the comment's own
         * index when no expand cell exists.
         */
        internal fun applyReplyResponse(
            model: CommentListViewModel, list: MutableList<CellModel>, commentId: Long?, response: ReplyListResponse
        ) = model.insertReplies(list, commentId, response)

        /** The comment or reply with that id gets [highlight]; the comment is tried first. */
        internal fun setHighlight(model: CommentListViewModel, list: MutableList<CellModel>, id: Long?, highlight: Boolean) {
            // A comment cell wins: the early return skips the reply lookup, so an id matching both
            // a comment and a reply changes only the comment. A miss on both gives index -1,
            // getOrNull returns null and the list stays as it was.
            val commentIndex = model.indexOfCommentCell(list, id)
            (list.getOrNull(commentIndex) as? CommentPrimaryItem)?.let {
                list[commentIndex] = it.copy(isHighlight = highlight)
                return
            }
            val replyIndex = model.indexOfReplyCell(list, id)
            (list.getOrNull(replyIndex) as? CommentReplyItem)?.let { list[replyIndex] = it.copy(isHighlight = highlight) }
        }
    }

    /**
     * Replaces the whole list state wrapper in one step. The private updateListState(block)
     * instead edits a copy of the current list.
     */
    internal fun setListState(newListState: AssemListStateWrapper<CellModel>) = updateListState(newListState)

    /**
     * Page arguments are resolved lazily under the key "args_vm_data". Every artwork, target-id
     * and source getter reads them through getArtworkArgs.
     */
    private val argsLazy: DeferredValue<CommentPageData> =
        DeferredValue(true, lazyFromViewModel(CommentPageData::class.java, "args_vm_data"))
    /**
     * Counts consecutive pages that came back empty while still reporting hasMore.
     * requestPrimaryList resets it to 0 on every other outcome and stops retrying at the fourth
     * such page in a row.
     */
    private val emptyRetryCount: AtomicInteger = AtomicInteger(0)

    /**
     * Applies broadcast like changes, but only those whose artworkId equals this artwork's. A
     * comment cell with the id is updated first. A reply cell is tried only when no comment
     * matches. A null likeCount keeps the old count, so an event that only flips the like flag
     * leaves the number as it was.
     */
    private val artworkObserver: Observer<CommentLikeStatus> = Observer { status ->
        if (status != null && getArtwork()?.baseInfo?.artworkId == status.artworkId) {
            updateListState { list ->
                val commentIndex = indexOfCommentCell(list, status.commentId)
                val commentItem = list.getOrNull(commentIndex) as? CommentPrimaryItem
                if (commentItem != null) {
                    list[commentIndex] = commentItem.copy(
                        comment = commentItem.comment?.let { comment ->
                            comment.copy(
                                userDigg = status.like,
                                likeCount = status.likeCount ?: comment.likeCount
                            )
                        }
                    )
                    return@updateListState
                }
                val replyIndex = indexOfReplyCell(list, status.commentId)
                val replyItem = list.getOrNull(replyIndex) as? CommentReplyItem
                if (replyItem != null) {
                    list[replyIndex] = replyItem.copy(
                        reply = replyItem.reply?.let { reply ->
                            reply.copy(userDigg = status.like, diggCount = status.likeCount ?: reply.diggCount)
                        }
                    )
                }
            }
        }
    }

    /**
     * Init blocks and property initializers run in declaration order. Each registration therefore
     * sits after the field it registers; placed above it, the field would still be null. onCleared
     * removes this observer.
     */
    init {
        CommentLikeHelper.observe(null, artworkObserver)
    }

    /**
     * Any login change reloads the list from the first page. While logged out, requestPrimaryList
     * returns an empty completed page without a request.
     */
    private val accountListener = object : LoginStateMonitor() {
        override fun onLoginChanged() {
            super.onLoginChanged()
            refreshList()
        }
    }

    init {
        registerAccountListener()
    }

    /**
     * A CommentDeleteEvent from anywhere goes through removeComment with notify on. The id is
     * tried as a comment and then as a reply, and the header count goes down.
     */
    private val refreshObserver: Observer<CommentDeleteEvent> = Observer {
        removeComment(it.commentId)
    }

    init {
        LiveDataBus.getInstance().with(CommentDeleteEvent::class.java).observeForever(refreshObserver)
    }

    /**
     * Acts only when isBlock or isBlocked is true; null or false for both returns early. Every
     * comment and reply cell whose author has the event's userId is then dropped. A null userId
     * leaves the list as it was.
     */
    private val reportObserver = Observer<BlockUserEvent> { event ->
        if (event.isBlock != true && event.isBlocked != true) {
            return@Observer
        }
        updateListState { list ->
            val userId = event.userId ?: return@updateListState
            list.removeAll { cell ->
                (cell as? CommentPrimaryItem)?.comment?.userInfo?.userId == userId
                        || (cell as? CommentReplyItem)?.reply?.userInfo?.userId == userId
            }
        }
    }

    init {
        registerReportListener()
    }

    private fun getCommentIdArg(): Long? {
        return getArtworkArgs()?.commentId
    }

    private fun getReplyIdArg(): Long? {
        return getArtworkArgs()?.replyToReplyId
    }

    private fun unregisterArtworkListener() {
        CommentLikeHelper.removeObserver(artworkObserver)
    }

    private fun registerAccountListener() {
        AccountManager.addListener(accountListener)
    }

    private fun unregisterAccountListener() {
        AccountManager.removeListener(accountListener)
    }

    private fun unobserveRefreshEvent() {
        LiveDataBus.getInstance().with(CommentDeleteEvent::class.java).removeObserver(refreshObserver)
    }

    private fun registerReportListener() {
        BlockUserEvent::class.java.observeForever2(reportObserver)
    }

    private fun unregisterReportListener() {
        BlockUserEvent::class.java.removeObserver2(reportObserver)
    }

    /**
     * Returns -1 when nothing matches. A null commentId matches the first comment cell whose
     * comment or id is null.
     */
    private fun indexOfCommentCell(list: List<CellModel>, commentId: Long?): Int {
        return list.indexOfFirst {
            it is CommentPrimaryItem && it.comment?.id == commentId
        }
    }

    private fun indexOfReplyCell(list: List<CellModel>, replyId: Long?): Int {
        return list.indexOfFirst {
            it is CommentReplyItem && it.reply?.id == replyId
        }
    }

    /**
     * Matches expand cells by the commentId they carry and returns -1 when none does.
     */
    private fun indexOfExpandCell(list: List<CellModel>, commentId: Long?): Int {
        return list.indexOfFirst {
            it is CommentReplyExpandItem && it.commentId == commentId
        }
    }

    /**
     * Uses the same match as indexOfExpandCell but returns the cell itself, or null.
     */
    private fun findExpandCell(list: List<CellModel>, commentId: Long?): CommentReplyExpandItem? {
        return list.firstOrNull {
            it is CommentReplyExpandItem && it.commentId == commentId
        } as? CommentReplyExpandItem
    }

    /**
     * Builds a cell for a comment the user just posted. The author is the current profile, or the
     * author the answer names while no profile is cached. Counts start at 0 and utime is now.
     */
    private fun createCommentCell(data: CommentData): CommentPrimaryItem {
        val artwork = getArtwork()
        val artworkId = artwork?.baseInfo?.artworkId
        // The reply-to fields are left empty, using an all-null UserInfo and id 0, and the count
        // fields start at 0, because this cell is a new top-level comment.
        val comment = Comment(
            id = data.id,
            groupId = data.groupId,
            userInfo = ServiceLocator.getService(IProfileService::class)?.getUserInfoResponse()
                ?: data.userInfo,
            text = data.text,
            status = data.status.toShort(),
            createTime = data.createTime,
            extra = data.extra,
            createTimeStamp = System.currentTimeMillis(),
            imageList = data.imageList,
            replyList = emptyList(),
            likeCount = 0L,
            replyToUserInfo = UserInfo(null, null, null, null, null, null, null, null, null, null, null, null, null, false),
            replyToCommentId = 0L,
            replyCount = 0L,
            userDigg = false,
            region = data.region
        )
        return CommentPrimaryItem(artworkId, comment)
    }

    /**
     * Builds a cell for a reply the user just posted. The author is taken first from the cached
     * profile, as in createCommentCell. The other fields are copied from data, and createTimeStamp
     * is now.
     */
    private fun createReplyCell(data: ReplyData): CommentReplyItem {
        val artwork = getArtwork()
        val artworkId = artwork?.baseInfo?.artworkId
        val reply = Reply(
            id = data.id,
            text = data.text,
            userInfo = ServiceLocator.getService(IProfileService::class)?.getUserInfoResponse()
                ?: data.userInfo,
            createTime = data.createTime,
            replyToCommentId = data.replyToCommentId,
            extra = data.extra,
            groupId = data.groupId,
            status = data.status,
            replyToReplyId = data.replyToReplyId,
            replyToUserId = data.replyToUserId,
            replyToUserInfo = data.replyToUserInfo,
            imageList = data.imageList,
            createTimeStamp = System.currentTimeMillis(),
            region = data.region
        )
        return CommentReplyItem(artworkId, reply)
    }

    /**
     * Turns one CommentListResponse into cells. On the first page it adds a header with the total
     * count (0 when null) and posts the same count as CommentCountEvent. An empty item is added
     * only when that page has no comments and no more pages. Each comment is followed by its
     * inline replies and, when replyCount is above 0, an expand cell. distinctBy keeps the first
     * of any repeated id.
     */
    private fun buildListItems(isFirstPage: Boolean, data: CommentListResponse): List<CellModel> {
        val items = mutableListOf<CellModel>().apply {
            if (isFirstPage) {
                removeAll { it is CommentHeaderItem }
                add(CommentHeaderItem(data.count ?: 0))
                MainThreadUtils.setValueSafely(
                    LiveDataBus.getInstance().with(CommentCountEvent::class.java) as MutableLiveData<CommentCountEvent>,
                    CommentCountEvent(
                        getArtwork()?.baseInfo?.artworkId ?: 0L,
                        data.count ?: 0
                    )
                )
            }
            if (isFirstPage && (data.commentList.isNullOrEmpty() && data.hasMore != true)) {
                add(CommentEmptyItem)
            }
            data.commentList?.distinctBy { it.id }?.forEach {
                val currentItems = currentList()
                // On later pages, comments already shown are skipped
                if ((currentItems?.let { list -> indexOfCommentCell(list, it.id) } ?: -1) >= 0 && !isFirstPage) {
                    return@forEach
                }

                // The comment is highlighted only when it is the target and no target reply is
                // given. With a target reply, that reply is highlighted instead. Each highlight is
                // cleared 3 s later.
                val isHighlight = getCommentIdArg() == it.id && getReplyIdArg() == null
                CommentPrimaryItem(
                    getArtwork()?.baseInfo?.artworkId,
                    comment = it,
                    isHighlight = isHighlight
                ).let { item ->
                    if (item.isHighlight) {
                        scheduleHighlightClear(it.id, null)
                    }
                    add(item)
                }
                it.replyList.distinctBy { reply -> reply.id }.forEach { reply ->
                    reply.putCommentForReply(it)
                    val isReplyHighlight = getReplyIdArg() == reply.id
                    CommentReplyItem(
                        getArtwork()?.baseInfo?.artworkId,
                        reply = reply,
                        isHighlight = isReplyHighlight
                    ).let { replyItem ->
                        if (replyItem.isHighlight) {
                            scheduleHighlightClear(null, reply.id)
                        }
                        add(replyItem)
                    }
                }

                // The expand cell gets cursor 0 and, as its remaining count, replyCount minus the
                // replies already shown inline. For example, 12 replies with 2 inline gives 10. It
                // also carries the comment and its last inline reply.
                if ((it.replyCount > 0L)) {
                    add(
                        CommentReplyExpandItem(
                            it.id,
                            0,
                            it.replyCount.toInt() - it.replyList.size,
                            false,
                            it,
                            it.replyList.lastOrNull()
                        )
                    )
                }
            }
        }
        // True when the page was opened for a target comment or reply id above 0.
        val showedReply = (getCommentIdArg() ?: 0L) > 0L || (getReplyIdArg() ?: 0L) > 0L
        if (isFirstPage && showedReply) {
            // A target counts as found only in first position. The comment must be the page's
            // first comment, and the reply must be the first reply of that first comment. For
            // example, target comment 55 on a page starting with comment 60 sets commentNotFound.
            val commentNotFound = getCommentIdArg() != null && data.commentList
                ?.firstOrNull()?.id != getCommentIdArg()
            val replyNotFound = getReplyIdArg() != null && data.commentList
                ?.firstOrNull()?.replyList?.firstOrNull()?.id != getReplyIdArg()
            if ((commentNotFound || replyNotFound) && !toastShown) {
                toastShown = true
                showToast(ProcessContext.getContext()?.getString(R.string.comment_not_exist))
            }
        }
        return items
    }

    /**
     * A cursor of 0 or below means the first page; a retry passes on its caller's [firstPage].
     * Only the first page request carries the target comment and reply ids. The page size is 20.
     */
    private suspend fun requestPrimaryList(cursor: Int, firstPage: Boolean = cursor <= 0): PageResult<Int> {
        // Logged-out users get an empty completed page and no network call.
        if (!AccountManager.isLogin()) {
            return PageResult.complete(emptyList())
        }
        ALog.i("CommentListViewModel", "doRequest: $cursor")
        // Any exception, including the check failure for a non-zero status, ends in showLoadError
        // and PageResult.fail.
        return try {
            val request = CommentListRequest(
                getArtwork()?.baseInfo?.artworkId ?: 0L,
                if (firstPage) getCommentIdArg() else null,
                if (firstPage) getReplyIdArg() else null,
                cursor,
                20
            )
            val response = CommunityApiService.commentListSync(request)
            val statusCode = response.statusInfo.statusCode
            check(statusCode == 0) { "statusCode: $statusCode" }
            if (!response.commentList.isNullOrEmpty()) {
                ALog.i("CommentListViewModel", "doRequest: have data ${response.hasMore}")
                val list = buildListItems(firstPage, response)
                if (response.hasMore == true) {
                    emptyRetryCount.set(0)
                    // The next cursor is the server's cursor, or 0 when it is null.
                    PageResult.success(next = response.cursor ?: 0, data = list)
                } else {
                    emptyRetryCount.set(0)
                    PageResult.complete(list)
                }
            } else if (response.hasMore != true) {
                ALog.i("CommentListViewModel", "doRequest: empty")
                emptyRetryCount.set(0)
                PageResult.complete(buildListItems(firstPage, response))
            } else {
                ALog.i("CommentListViewModel", "doRequest: try ${emptyRetryCount.get()}")
                // An empty page that still reports more data is retried a limited number of times
                if (emptyRetryCount.incrementAndGet() > 3) {
                    emptyRetryCount.set(0)
                    response.hasMore = false
                    PageResult.complete(buildListItems(firstPage, response))
                } else {
                    requestPrimaryList(response.cursor ?: cursor, firstPage)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLoadError(firstPage)
            PageResult.fail(e)
        }
    }

    /**
     * Only a failed first-page load with no header yet adds a zero-count header and the empty
     * item. Failures on later pages leave the list as it was.
     */
    private fun showLoadError(isRefresh: Boolean) {
        updateListState { list ->
            if (isRefresh && list.none { it is CommentHeaderItem }) {
                list.add(CommentHeaderItem(0))
                list.add(CommentEmptyItem)
            }
        }
    }

    /**
     * Loads the next page of replies for one comment on the IO dispatcher. The comment's expand
     * cell is marked loading and its cursor is sent. On success, the cursor, remaining count and
     * new replies are written in one list update. On a bad status or an exception, only the
     * loading flag is cleared.
     */
    fun requestReplyList(commentId: Long?) {
        if (commentId == null) {
            return
        }
        if (replyLoading) {
            return
        }
        replyLoading = true
        viewModelScope.launchSafely(Dispatchers.IO) {
            try {
                markExpandLoading(commentId)
                // The cell is read from state after markExpandLoading. With no expand cell, the
                // cursor and remaining count both start at 0.
                val expandItem = currentList()?.let { findExpandCell(it, commentId) }
                val pageSize = 10
                val request = ReplyListRequest(
                    getArtwork()?.baseInfo?.artworkId ?: 0L,
                    commentId,
                    expandItem?.replyCursor ?: 0,
                    pageSize
                )
                val response = CommunityApiService.replyListSync(request)
                if (response.statusInfo.statusCode == 0) {
                    // The remaining count drops by the page size and never goes below 0. For
                    // example, 25 gives 15 and 4 gives 0.
                    val remainCount = max((expandItem?.retainCount ?: 0) - pageSize, 0)
                    // Inserting inside the same update publishes the cursor change and the new
                    // replies together.
                    updateExpandCell(commentId, response.cursor, remainCount) { list ->
                        insertReplies(list, commentId, response)
                    }
                } else {
                    updateExpandCell(commentId)
                    response.statusInfo.handleStatusInfo()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                updateExpandCell(commentId)
                showNetworkErrorToast()
            } finally {
                // Cleared even after failure, so a later request for replies can run.
                replyLoading = false
            }
        }
    }

    /**
     * Sets isLoading on the comment's expand cell. Nothing changes when there is no such cell.
     */
    private fun markExpandLoading(commentId: Long?) {
        if (commentId == null) {
            return
        }
        updateListState { list ->
            val index = indexOfExpandCell(list, commentId)
            (list.getOrNull(index) as? CommentReplyExpandItem)?.copy(isLoading = true)?.let {
                list[index] = it
            }
        }
    }

    /**
     * Null cursor or remainCount keep the cell's current values, and isLoading is always reset to
     * false. onUpdated then runs on the same copy, even when no expand cell was found.
     */
    private fun updateExpandCell(
        commentId: Long?,
        cursor: Int? = null,
        remainCount: Int? = null,
        onUpdated: ((MutableList<CellModel>) -> Unit)? = null
    ) {
        updateListState { list ->
            val index = indexOfExpandCell(list, commentId)
            (list.getOrNull(index) as? CommentReplyExpandItem)?.let { item ->
                list[index] = item.copy(
                    replyCursor = cursor ?: item.replyCursor,
                    retainCount = remainCount ?: item.retainCount,
                    isLoading = false
                )
            }
            onUpdated?.invoke(list)
        }
    }

    /**
     * The insert position is the expand cell when one exists, otherwise the comment's own index,
     * so replies go right above the expand cell. Replies already in the list are skipped.
     */
    private fun insertReplies(list: MutableList<CellModel>, commentId: Long?, response: ReplyListResponse) {
        var index = indexOfCommentCell(list, commentId)
        val commentItem = list.getOrNull(index)
        val expandIndex = indexOfExpandCell(list, commentId)
        if (expandIndex >= 0) {
            index = expandIndex
        }
        val replies = mutableListOf<CellModel>()
        response.replyList?.distinctBy { it.id }?.forEach { reply ->
            val currentItems = currentList()
            // The duplicate check uses the list published in state, not the copy being edited.
            if ((currentItems?.let { indexOfReplyCell(it, reply.id) } ?: -1) < 0) {
                reply.putCommentForReply((commentItem as? CommentPrimaryItem)?.comment)
                replies.add(CommentReplyItem(getArtwork()?.baseInfo?.artworkId, reply))
            }
        }
        list.addAll(index, replies)
    }

    /**
     * The id is tried both as a comment and as a reply in the same copy. When notify is false, the
     * header count stays the same.
     */
    private fun removeComment(commentId: Long?, notify: Boolean = true) {
        updateListState { list ->
            removeCommentFromList(list, commentId, notify)
            removeReplyFromList(list, commentId, notify)
        }
    }

    /**
     * Dropping a comment also drops its reply cells (matched by replyToCommentId) and its expand
     * cell. The header goes down by replyCount + 1, so a comment with 4 replies lowers it by 5.
     * When only the header is left, the empty item is added back.
     */
    private fun removeCommentFromList(list: MutableList<CellModel>, commentId: Long?, notify: Boolean) {
        val item = list.getOrNull(indexOfCommentCell(list, commentId)) as? CommentPrimaryItem
        if (item != null) {
            list.removeAll { it is CommentReplyItem && it.reply?.replyToCommentId == commentId }
            list.removeAll { it is CommentReplyExpandItem && it.commentId == commentId }
            val replyCount = (item.comment?.replyCount ?: 0L).toInt()
            list.remove(item)
            val removedCount = replyCount + 1
            if (notify) {
                decreaseCommentCount(list, removedCount)
            }
            if (list.size == 1 && list.firstOrNull() is CommentHeaderItem) {
                list.add(CommentEmptyItem)
            }
        }
    }

    /**
     * Removes only the first matching reply cell and lowers the header by 1 when notify is set.
     */
    private fun removeReplyFromList(list: MutableList<CellModel>, replyId: Long?, notify: Boolean) {
        val index = indexOfReplyCell(list, replyId)
        if (index >= 0) {
            list.removeAt(index)
            if (notify) {
                decreaseCommentCount(list, 1)
            }
        }
    }

    /**
     * Does nothing, and posts no event, when the list has no header. Otherwise the new total is
     * posted as CommentCountEvent with the artwork id, or 0 when there is none.
     */
    private fun increaseCommentCount(list: MutableList<CellModel>, delta: Int) {
        val index = list.indexOfFirst { it is CommentHeaderItem }
        val header = list.getOrNull(index) as? CommentHeaderItem ?: return
        val newHeader = header.copy(commentCount = header.commentCount + delta)
        list[index] = newHeader
        MainThreadUtils.setValueSafely(
            LiveDataBus.getInstance().with(CommentCountEvent::class.java) as MutableLiveData<CommentCountEvent>,
            CommentCountEvent(getArtwork()?.baseInfo?.artworkId ?: 0L, newHeader.commentCount)
        )
    }

    /**
     * Mirrors increaseCommentCount: it subtracts delta from the header and posts the new total.
     */
    private fun decreaseCommentCount(list: MutableList<CellModel>, delta: Int) {
        val index = list.indexOfFirst { it is CommentHeaderItem }
        val header = list.getOrNull(index) as? CommentHeaderItem ?: return
        val newHeader = header.copy(commentCount = header.commentCount - delta)
        list[index] = newHeader
        MainThreadUtils.setValueSafely(
            LiveDataBus.getInstance().with(CommentCountEvent::class.java) as MutableLiveData<CommentCountEvent>,
            CommentCountEvent(getArtwork()?.baseInfo?.artworkId ?: 0L, newHeader.commentCount)
        )
    }

    /**
     * After 3000 ms, clears the flag on whichever cell has that id at that moment. A cell removed
     * in the meantime means nothing changes.
     */
    private fun scheduleHighlightClear(commentId: Long?, replyId: Long?) {
        MainThreadUtils.postDelayed(3000L) {
            updateListState { list ->
                if (commentId != null) {
                    val index = indexOfCommentCell(list, commentId)
                    (list.getOrNull(index) as? CommentPrimaryItem)?.let { list[index] = it.copy(isHighlight = false) }
                }
                if (replyId != null) {
                    val index = indexOfReplyCell(list, replyId)
                    (list.getOrNull(index) as? CommentReplyItem)?.let { list[index] = it.copy(isHighlight = false) }
                }
            }
        }
    }

    /**
     * Every edit works on a mutable copy of the current list, or an empty list when there is none.
     * The copy is published with listState.copy, which keeps the wrapper's other fields. Blocks
     * may therefore mutate the list freely, and any early return still publishes the partly edited
     * copy.
     */
    private fun updateListState(block: (MutableList<CellModel>) -> Unit) {
        val newList = currentList().orEmpty().toMutableList()
        block(newList)
        updateListState(listState.copy(list = newList))
        if (DebugBuildChecker.isDebuggable(ProcessContext.getApplication())) {
            ALog.d("CommentListViewModel", "list size: ${currentList()?.size}")
        }
    }

    private fun getArtworkArgs(): CommentPageData? {
        return argsLazy.value
    }

    /**
     * A reply id takes precedence over a comment id. The result is -1 when both are null, when
     * there is no list, or when there is no match.
     */
    fun getCellIndex(commentId: Long?, replyId: Long?): Int {
        if (replyId != null) {
            return currentList()?.let { indexOfReplyCell(it, replyId) } ?: -1
        }
        if (commentId != null) {
            return currentList()?.let { indexOfCommentCell(it, commentId) } ?: -1
        }
        return -1
    }

    fun getArtwork(): Artwork? {
        return getArtworkArgs()?.artwork
    }

    fun getArtworkResource(): ArtworkResource? {
        return getArtworkArgs()?.artworkResource
    }

    /**
     * Returns an empty string when the arguments or recommendFrom are missing.
     */
    fun getCommentSource(): String {
        return getArtworkArgs()?.recommendFrom ?: ""
    }

    /**
     * The default firstPage rule applies here, so a cursor of 0 or below loads as the first page.
     */
    override suspend fun loadPage(cursor: Int): PageResult<Int> {
        return requestPrimaryList(cursor)
    }

    /**
     * Always starts from cursor 0, so the target ids are sent again.
     */
    override suspend fun onRefresh(): PageResult<Int> {
        return requestPrimaryList(0)
    }

    /**
     * Removes the empty item, raises the header by 1 and inserts the new cell right after the
     * header, or at index 0 when there is no header. finishCallback runs inside the edit, before
     * the new state is published.
     */
    fun addComment(data: CommentData?, finishCallback: (Int) -> Unit) {
        if (data == null) {
            return
        }
        updateListState { list ->
            list.remove(CommentEmptyItem)
            increaseCommentCount(list, 1)
            val headerIndex = list.indexOfFirst { it is CommentHeaderItem }
            list.add(headerIndex + 1, createCommentCell(data))
            finishCallback(0)
        }
    }

    /**
     * The new reply goes right after the reply it answers or, failing that, after its parent
     * comment. It is dropped when neither is in the list. The header rises by 1 and the parent's
     * replyCount by 1 in both cases.
     */
    fun addReply(data: ReplyData?) {
        if (data == null) {
            return
        }
        updateListState { list ->
            increaseCommentCount(list, 1)
            val anchorIndex = when {
                data.replyToReplyId > 0L -> indexOfReplyCell(list, data.replyToReplyId)
                data.replyToCommentId > 0L -> indexOfCommentCell(list, data.replyToCommentId)
                else -> -1
            }
            if (anchorIndex >= 0) {
                list.add(anchorIndex + 1, createReplyCell(data))
            }
            val commentIndex = indexOfCommentCell(list, data.replyToCommentId)
            val commentItem = list.getOrNull(commentIndex) as? CommentPrimaryItem
            if (commentItem != null) {
                list[commentIndex] = commentItem.copy(
                    comment = commentItem.comment?.let { comment ->
                        comment.copy(replyCount = comment.replyCount + 1L)
                    }
                )
            }
        }
    }

    /**
     * Swaps only listState inside the view model state and keeps its other fields.
     */
    override fun updateListState(newListState: AssemListStateWrapper<CellModel>) {
        setState { copy(listState = newListState) }
    }

    /**
     * Sends nothing when the network is unavailable. A null commentId is sent as 0. On success the
     * comment is removed locally with notify off, so the header count is not lowered.
     */
    fun reportComment(commentId: Long?, reason: String?) {
        if (!NetworkAvailabilityChecker.checkAvailable()) {
            return
        }
        viewModelScope.launchSafely(Dispatchers.IO) {
            try {
                val request = CommentReportRequest(
                    getArtwork()?.baseInfo?.artworkId ?: 0L,
                    commentId ?: 0L,
                    reason,
                    (ActivityStack.getTopActivity() as? BaseActivity)?.getPageName()
                )
                val response = CommunityApiService.commentReportSync(request)
                if (response.statusInfo.statusCode == 0) {
                    removeComment(commentId, false)
                    showToast(ProcessContext.getContext()?.getString(R.string.comment_report_success))
                } else {
                    response.statusInfo.handleStatusInfo()
                }
            } catch (e: Throwable) {
                showNetworkErrorToast()
            }
        }
    }

    /**
     * Reloads from the first page through refresh().
     */
    fun refreshList(silent: Boolean = false) {
        refresh()
    }

    /**
     * Works like reportComment, but removeComment runs with notify on, so the header count goes
     * down. Any Throwable shows the network error toast.
     */
    fun deleteComment(commentId: Long?) {
        if (!NetworkAvailabilityChecker.checkAvailable()) {
            return
        }
        viewModelScope.launchSafely(Dispatchers.IO) {
            try {
                val request = CommentDeleteRequest(
                    getArtwork()?.baseInfo?.artworkId ?: 0L,
                    commentId ?: 0L
                )
                val response = CommunityApiService.commentDeleteSync(request)
                if (response.statusInfo.statusCode == 0) {
                    removeComment(commentId)
                    showToast(ProcessContext.getContext()?.getString(R.string.comment_delete_success))
                } else {
                    response.statusInfo.handleStatusInfo()
                }
            } catch (e: Throwable) {
                showNetworkErrorToast()
            }
        }
    }

    /**
     * Reads the target cell's current like flag and count and passes them to
     * CommentLikeHelper.doLike. The copy is published unchanged; like cells change only in
     * artworkObserver.
     */
    fun toggleLike(targetId: Long?) {
        updateListState { list ->
            val commentIndex = indexOfCommentCell(list, targetId)
            val replyIndex = indexOfReplyCell(list, targetId)
            // A comment with the id is preferred, and a reply is used only when no comment
            // matches.
            val cell = list.getOrNull(if (commentIndex < 0) replyIndex else commentIndex)
            val isDigg: Boolean
            val likeCount: Long
            // A miss returns without calling doLike.
            when (cell) {
                is CommentPrimaryItem -> {
                    isDigg = cell.comment?.userDigg ?: false
                    likeCount = cell.comment?.likeCount ?: 0L
                }
                is CommentReplyItem -> {
                    isDigg = cell.reply?.userDigg ?: false
                    likeCount = cell.reply?.diggCount ?: 0L
                }
                else -> return@updateListState
            }
            CommentLikeHelper.doLike(
                CommentLikeStatus(
                    artworkId = getArtwork()?.baseInfo?.artworkId ?: 0L,
                    commentId = targetId ?: 0L,
                    like = isDigg,
                    likeCount = likeCount,
                    userId = getArtwork()?.baseInfo?.creator?.userId ?: 0L,
                    mobPageName = (ActivityStack.getTopActivity() as? BaseActivity)?.getPageName(),
                    recommendFrom = getArtworkArgs()?.recommendFrom,
                    reqId = getArtwork()?.recInfo?.reqId,
                    templateId = getArtwork()?.baseInfo?.templateId
                )
            )
        }
    }

    protected fun createListState(): CommentListState = CommentListState()

    /**
     * True when the list has no comment or reply cell, or no list exists. Header, empty and expand
     * cells do not count.
     */
    fun isListEmpty(): Boolean {
        val index = currentList()
            ?.indexOfFirst { it is CommentPrimaryItem || it is CommentReplyItem } ?: -1
        return index < 0
    }

    override fun defaultState(): CommentListState = createListState()

    /**
     * Removes all four listeners registered in the init blocks, so the shared buses and the
     * account manager stop calling into this view model.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterArtworkListener()
        unregisterAccountListener()
        unobserveRefreshEvent()
        unregisterReportListener()
    }
}
