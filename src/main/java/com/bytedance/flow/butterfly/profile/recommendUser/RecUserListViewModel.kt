/*
 * Loads pages of recommended users into a paged list and edits the loaded cells locally. Refresh
 * and load-more both go through fetchRecUserList, which turns a response into cells with
 * toListItems and then into a PageResult. removeItem and updateFollowStatus change the cells
 * through dataUpdate. pageSize, useCursor and showHeader are read at fetch time, so their setters
 * affect the next request.
 */
package com.bytedance.flow.butterfly.profile.recommendUser

import butterfly.api.common.relation_recommend.kotlin.RelationRecommendInfo
import butterfly.api.community.interaction.kotlin.GetRelationRecommendListRequest
import butterfly.api.community.interaction.kotlin.GetRelationRecommendListResponse
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.flow.butterfly.feed.base.BaseListViewModel
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.profile.recommendUser.cell.RecUserItem
import com.bytedance.flow.butterfly.profile.recommendUser.cell.RecommendUserTitleItem
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.utils.setFollowing
import com.bytedance.flow.butterfly.utils.fromJson
import com.bytedance.flow.butterfly.utils.toJson
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.ss.android.agilelogger.ALog
import java.util.concurrent.atomic.AtomicInteger

class RecUserListViewModel : BaseListViewModel<CellModel, RecUserListState, Int>() {

		private var pageSize = 20
		/**
		 * Counts consecutive empty pages that still report more data; it goes back to 0 whenever a
		 * fetch settles.
		 */
		private val retryCount = AtomicInteger(0)
		private var useCursor = false
		private var showHeader = false
		private var vmTag: String = ""

		/**
		 * A non-zero status code is thrown as IllegalStateException and, like any other Exception
		 * here, ends as PageResult.fail.
		 */
		private suspend fun fetchRecUserList(cursor: Int, refresh: Boolean): PageResult<Int> {
				return try {
						val request = GetRelationRecommendListRequest(cursor, pageSize)
						val response = CommunityApiService.getRelationRecommendListSync(request)
						if (response.statusInfo.statusCode == 0) {
								// The server offset is kept only when useCursor is set, and it
								// becomes the start of the next refresh.
								if (useCursor) {
										nextOffset = response.nextOffset
								}
								val listItem = response.toListItems(refresh)

								when {
										listItem.isNotEmpty() -> {
												ALog.i(
														"RecUserListViewModel",
														"fetchRecUserList get ${listItem.size} data, cursor = $cursor"
												)
												retryCount.set(0)
												if (response.hasMore) {
														PageResult.success(next = response.nextOffset, data = listItem)
												} else {
														PageResult.complete(listItem)
												}
										}
										response.hasMore -> {
												ALog.w(
														"RecUserListViewModel",
														"fetchRecUserList empty but has more data, cursor = $cursor"
												)
												// On an empty page that still has more data, the
												// next offset is fetched again, allowing three
												// retries. The counter goes 1, 2, 3 with a retry
												// each time; at 4, an empty complete page is
												// returned and the counter resets. A run of empty
												// pages therefore costs at most four requests.
												if (retryCount.incrementAndGet() <= 3) {
														fetchRecUserList(response.nextOffset, refresh)
												} else {
														retryCount.set(0)
														PageResult.complete(listItem)
												}
										}
										else -> {
												ALog.i(
														"RecUserListViewModel",
														"fetchRecUserList empty no more data, cursor = $cursor"
												)
												retryCount.set(0)
												PageResult.complete(listItem)
										}
								}
						} else {
								throw IllegalStateException(response.statusInfo.statusCode.toString())
						}
				} catch (ex: Exception) {
						ex.printStackTrace()
						ALog.e("RecUserListViewModel", "fetchRecUserList error: ${ex.message}")
						PageResult.fail(ex)
				}
		}

		private fun GetRelationRecommendListResponse.toListItems(refresh: Boolean): List<CellModel> {
				return mutableListOf<CellModel>().apply {
						val items = this@toListItems.recommendList.map { RecUserItem(it) }
						// The title cell goes first, and only on a refresh with showHeader set and
						// at least one user, so load-more pages never repeat it.
						if (items.isNotEmpty() && refresh && showHeader) {
								add(RecommendUserTitleItem(ResourceStrings.getString(ResourceIds.string.rec_user_title)))
						}
						addAll(items)
				}
		}

		override fun reduceState(
				state: RecUserListState,
				newListState: AssemListStateWrapper<CellModel>
		): RecUserListState {
				// Only the list part is replaced; itemRemovedState keeps its last value.
				return state.copy(listState = newListState)
		}

		override fun initialState(): RecUserListState {
				return RecUserListState()
		}

		override suspend fun fetchLoadMore(cursor: Int): PageResult<Int> {
				return fetchRecUserList(cursor, false)
		}

		override suspend fun fetchRefresh(): PageResult<Int> {
				// Refresh starts from the shared nextOffset, not 0.
				return fetchRecUserList(nextOffset, true)
		}

		fun setPageSize(pageSize: Int) {
				this.pageSize = pageSize
		}

		fun removeItem(item: RecUserItem) {
				dataUpdate {
						// Only the first equal item is removed. The reported size counts the title
						// cell: a title plus 5 users minus one gives Success(5). Success is posted
						// even when nothing matched.
						val index = indexOf(item)
						if (index >= 0) {
								removeAt(index)
						}
						this@RecUserListViewModel.setState {
								copy(itemRemovedState = Success(this@dataUpdate.size))
						}
				}
				// Reporting happens after the local removal and is skipped when the user id is
				// missing.
				RecUserMobUtils.requestRecUserRemove(item.relationRecInfo?.recommendUserInfo?.userId ?: return)
		}

		fun updateFollowStatus(status: FollowUserStatus) {
				// Every RecUserItem whose user id equals the status user id is updated; items
				// without an id never match.
				dataUpdate {
						filter {
										(it as? RecUserItem)?.relationRecInfo?.recommendUserInfo?.userId?.let { it == status.userId } ?: false
								}
								.forEach {
										(it as? RecUserItem)?.apply {
												// The flag is set on a deep copy, so the old item keeps its state.
												val info = RelationRecommendInfo::class.java.fromJson(relationRecInfo?.toJson())
												info?.recommendUserInfo?.setFollowing(status.isFollow)
												// trigger diff by copy
												val index = this@dataUpdate.indexOf(it)
												// indexOf gives -1 for a missing item, and this
												// check then skips the write.
												if (index in 0 until this@dataUpdate.size) {
														this@dataUpdate[index] =
																copy(relationRecInfo = info)
												}
										}
								}
				}
		}

		fun setVmTag(tag: String) {
				vmTag = tag
		}

		fun setUseCursor(useCursor: Boolean) {
				this.useCursor = useCursor
		}

		fun setShowHeader(showHeader: Boolean) {
				this.showHeader = showHeader
		}

		override fun onCleared() {
				super.onCleared()
				ALog.i("RecUserListViewModel", "onCleared, VM[$vmTag]")
		}

		companion object {

				/**
				 * Lives in the companion, so one instance fetching with useCursor set moves the
				 * refresh start for every other instance.
				 */
				private var nextOffset = 0

		}
}
