/*
 * Loads a paged list of users from the group-photo user list request and offers a share action
 * that opens a share panel. The default state is filled from cached users so rows appear before
 * any request returns. A refresh starts again from cursor 0 with the Pin page type, and each later
 * page uses the cursor and page type from the previous response. Every row becomes an
 * InviteFriendUserItem that carries the dialog scene from the hierarchy data, or
 * ORIGINAL_OR_EDIT_CREATE when that data is absent.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup.viewmodel

import androidx.lifecycle.viewModelScope
import butterfly.api.community.interaction.kotlin.GetCanGroupPhotoUserListRequest
import butterfly.api.community.interaction.kotlin.GroupPhotoPageType
import butterfly.api.common.artwork.kotlin.CreateShareRecordV2Request
import butterfly.api.common.share.kotlin.EntityType
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.status.StatusException
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.ug.sdk.share.ShareResultDispatcher
import com.bytedance.ug.sdk.share.api.callback.ShareActionListener
import com.bytedance.ug.sdk.share.api.entity.ShareContent
import com.bytedance.ug.sdk.share.api.entity.ShareContentType
import com.bytedance.ug.sdk.share.api.entity.ShareResult
import com.bytedance.ug.sdk.share.api.entity.ShareStrategy
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType
import com.bytedance.ug.sdk.share.api.panel.config.SharePanelConfig
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.InviteFriendData
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells.InviteFriendUserItem
import com.fenleza.business.prompt.widget.InviteFriendDialogScene
import com.fenleza.middleware.account.AccountManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * The page key is a pair of the server cursor and the page type that the next request must send.
 */
class InviteFriendListVM : AssemListViewModel<InviteFriendListState, CellModel, Pair<Long, GroupPhotoPageType>>() {
    /**
     * Supplied lazily under "key_hierarchy_data" and may be null, so each row builder falls back
     * to a fixed scene.
     */
    private val hierarchyData: InviteFriendData? by DeferredValue(
        true,
        LazyProviders.lazyFromViewModel(this, InviteFriendData::class.java, "key_hierarchy_data")
    )

    private suspend fun requestUserInfoList(
        cursor: Long,
        pageType: GroupPhotoPageType
    ): PageResult<Pair<Long, GroupPhotoPageType>> {
        // The page size is fixed at 20 for every request, including refreshes.
        val request = GetCanGroupPhotoUserListRequest(cursor, 20, pageType)
        // The network call is synchronous, so it runs on the IO dispatcher to keep the caller's
        // thread free.
        return withContext(Dispatchers.IO) {
            try {
                val response = CommunityApiService.getCanGroupPhotoUserListSync(request)
                // A non-zero status is thrown as a StatusException and caught below, so it becomes
                // a failed page; onRefresh relies on this exception type to choose how to report
                // the error.
                if (response.statusInfo.statusCode != 0) {
                    throw StatusException(response.statusInfo)
                } else {
                    val dataList = response.userList.map { item ->
                        InviteFriendUserItem(
                            item,
                            (hierarchyData?.scene)
                                ?: InviteFriendDialogScene.ORIGINAL_OR_EDIT_CREATE
                        )
                    }
                    // The first page is cached so the list can be shown before the next request returns
                    if (cursor == 0L) {
                        InviteFriendCacheManager.saveUsers(response.userList)
                    }
                    // For example, if hasMore is true and nextCursor is 20, the paging base
                    // receives (20, nextPageType), and that pair reaches loadPage as its key; when
                    // hasMore is false, complete ends paging.
                    return@withContext if (response.hasMore) {
                        PageResult.success(
                            next = Pair(response.nextCursor, response.nextPageType),
                            data = dataList
                        )
                    } else {
                        PageResult.complete(dataList)
                    }
                }
            } catch (e: Exception) {
                // Every exception, including a status error, ends up as a failed page; loadPage
                // returns it with no user-facing message, and only onRefresh reports errors.
                e.printStackTrace()
                PageResult.fail(e)
            }
        }
    }

    /**
     * Wraps the cached users in row cells; an empty cache gives an empty list.
     */
    private fun buildUserItems(): List<CellModel> {
        return InviteFriendCacheManager.getUsers().map {
            InviteFriendUserItem(
                it,
                (hierarchyData?.scene) ?: InviteFriendDialogScene.ORIGINAL_OR_EDIT_CREATE
            )
        }
    }

    override fun defaultState(): InviteFriendListState {
        // The list is filled at creation so cached users show before the first refresh completes.
        val listState = AssemListStateWrapper<CellModel>().copy(list = buildUserItems())
        return InviteFriendListState(listState)
    }

    override suspend fun loadPage(key: Pair<Long, GroupPhotoPageType>): PageResult<Pair<Long, GroupPhotoPageType>> {
        return requestUserInfoList(key.first, key.second)
    }

    override suspend fun onRefresh(): PageResult<Pair<Long, GroupPhotoPageType>> {
        // A refresh always fetches cursor 0, so it also replaces the cached first page through
        // requestUserInfoList.
        val res = requestUserInfoList(0, GroupPhotoPageType.Pin)
        if (res is PageResult.Fail) {
            // Server status errors go to the shared status handler; any other failure shows the
            // generic network error toast.
            when (res.exception) {
                is StatusException -> {
                    (res.exception as StatusException).status.handleStatusInfo()
                }
                else -> {
                    showToast(ProcessContext.getAppContext()?.getString(R.string.butterfly_network_error))
                }
            }
        }
        return res
    }

    override fun updateListState(newListState: AssemListStateWrapper<CellModel>) {
        // Called by the list base with each new list; other fields of the state are kept by copy.
        setState {
            copy(listState = newListState)
        }
    }

    override fun refresh() {
        // The refresh is launched on IO inside viewModelScope and runs within withState before
        // calling the base refresh.
        viewModelScope.launchSafely(Dispatchers.IO) {
            withState {
                super.refresh()
            }
        }
    }

    fun shareRecord() {
        viewModelApiCall {
            apiCall {
                // The record uses the current user id, or 0 when there is none, and a fresh random
                // UUID for each call.
                val req = CreateShareRecordV2Request(
                    AccountManager.getUserId() ?: 0L,
                    EntityType.User,
                    UUID.randomUUID().toString(),
                    mutableMapOf<String, String>().apply {
                        // The environment entry is added only when the app info service reports
                        // PPE; a missing label becomes an empty string.
                        if (ServiceLocator.getService(AppInfoService::class)?.isPpe == true) {
                            put(
                                "x_tt_env",
                                ServiceLocator.getService(AppInfoService::class)?.envirLabel ?: ""
                            )
                        }
                    }
                )
                val res = CommunityApiService.createShareRecordV2Sync(req)
                if (res.statusInfo.statusCode == 0) {
                    val builder = ShareContent.ShareContentBuilder()
                    builder.setChannel(ShareChannelType.WX)
                    builder.setStrategy(ShareStrategy.NORMAL).setChannel(ShareChannelType.WX)
                        .setContentType(ShareContentType.H5)
                    // The panel description is the share URL, and the other text fields come from
                    // shareInfo, so each may be null when shareInfo is absent.
                    builder.setPanelDesc(res.shareUrl)
                        .setPanelTitle(res.shareInfo?.title).setSummary(res.shareInfo?.content)
                        .setTitle(res.shareInfo?.icon).setShareListener(object : ShareActionListener.Adapter() {
                            override fun onShareResult(result: ShareResult?) {
                                // Null results are dropped; the adapter's default handling
                                // receives all other results.
                                if (result == null) {
                                    return
                                }
                                super.onShareResult(result)
                            }
                        })
                    val shareContent = builder.build()
                    // With no activity on top, nothing is shown and no error is reported.
                    ActivityStack.getTopActivity()?.let { it ->
                        ShareResultDispatcher.showPanel(
                            SharePanelConfig.Builder(it).setShareContent(shareContent).setCancelable(true)
                                .setFullScreen(false).build()
                        )
                    }
                } else {
                    // A non-zero status shows no panel and is passed to the shared status handler
                    // instead.
                    res.statusInfo.handleStatusInfo()
                }
            }
            // Failures from the call block print the error and show the generic network error
            // toast.
            failureCallback {
                print(it)
                showToast(ProcessContext.getAppContext()?.getString(R.string.butterfly_network_error))
            }
        }
    }

    companion object
}
