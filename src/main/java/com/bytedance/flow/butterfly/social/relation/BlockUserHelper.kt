/*
 * Sends block or unblock requests for a user and reports the result to registered observers.
 * doBlock checks the network, wraps the status in a BlockUserMutation queued per target user, and
 * collects the result flow on GlobalScope. BlockUserMutation.fetch picks the commit or cancel call
 * from isBlock, posts a BlockUserEvent only for status code 0, and records the code in
 * networkStatusCode. Observers share one statusListeners registry and get either the returned
 * status or, on failure, the status with isBlock flipped.
 */
package com.bytedance.flow.butterfly.social.relation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.api.community.interaction.kotlin.CancelBlockRequest
import butterfly.api.community.interaction.kotlin.CommitBlockRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.glistener.ListenerManager
import com.bytedance.flow.butterfly.livedatabus.f.BlockUserEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showErrorToast
import com.bytedance.flow.butterfly.messaging.NetworkAvailabilityChecker
import com.bytedance.mota.Mutation
import com.bytedance.mota.context.MotaContext
import com.bytedance.mota.context.defaultRoot
import com.bytedance.mota.context.withCategory
import com.bytedance.mota.queue.QueueCategory
import com.bytedance.mota.runner.Success
import com.fenleza.middleware.account.AccountManager
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

object BlockUserHelper {

    /**
     * Shared by every caller, so each doBlock result reaches all registered observers, not only
     * the one that triggered it.
     */
    @JvmStatic
    val statusListeners = ListenerManager<BlockUserStatus, Observer<BlockUserStatus>>()

    fun observe(owner: LifecycleOwner?, listener: Observer<BlockUserStatus>) {
        statusListeners.addListener(owner, listener)
    }

    fun observeForever(listener: Observer<BlockUserStatus>) {
        statusListeners.addListener(null, listener)
    }

    fun doBlock(status: BlockUserStatus) {
        // With no network the request is dropped and no observer receives anything.
        if (!NetworkAvailabilityChecker.checkAvailable()) {
            return
        }

        ALog.d(
                "BlockUserHelper",
                "doBlock: ================ $status, ${Thread.currentThread()}"
        )
        defaultRoot.mutate(BlockUserMutation(status))
                .withCategory(
                        object : QueueCategory() {
                            override fun key(): String {
                                // The key is per userId, so requests for the same user queue
                                // behind each other.
                                return "Block_user_" + status.userId
                            }
                        })
                .fetch()
                .map {
                    // The dispatched status is the one fetch returned, so its networkStatusCode is
                    // 0 on success, the server code on a rejected call, or -1 if the call threw.
                    if (it is Success) {
                        ALog.d(
                                "BlockUserHelper",
                                "success:  ${it.data.status}, ${Thread.currentThread()}"
                        )
                        statusListeners.dispatch(it.data.status)
                    } else if (it.failure != null) {
                        // On failure the status goes back with isBlock inverted: a request of
                        // (userId 42, isBlock true) dispatches (42, false), keeping the
                        // networkStatusCode it was passed in with.
                        ALog.d("BlockUserHelper", "error: " + it + ", ${Thread.currentThread()}")
                        ALog.d("BlockUserHelper", "error: " + it.error + ", " + it.failure + ", ${Thread.currentThread()}")
                        ALog.d("BlockUserHelper", "error: " + it.status + ", ${Thread.currentThread()}")
                        ALog.d("BlockUserHelper", "error: " + it.request + ", ${Thread.currentThread()}")

                        // 重置 status 状态
                        statusListeners.dispatch(status.copy(isBlock = !status.isBlock))
                    } else {
                        // A result that is neither Success nor carries a failure is only logged,
                        // and no observer is notified.
                        ALog.d("BlockUserHelper", "unknown: $it, ${Thread.currentThread()}")
                    }
                    Unit
                }
                .catch {
                    // Exceptions from anywhere upstream, including a listener throwing inside map,
                    // also dispatch the inverted state.
                    ALog.d("BlockUserHelper", "error: $it, ${Thread.currentThread()}")

                    // 重置 status 状态
                    statusListeners.dispatch(status.copy(isBlock = !status.isBlock))
                }
                .launchIn(GlobalScope)
    }

    data class BlockUserMutation(val status: BlockUserStatus) : Mutation<BlockUserMutation.MutationData> {

        data class MutationData(val status: BlockUserStatus) : Mutation.MutationData

        override suspend fun fetch(context: MotaContext): MutationData {

            ALog.d(
                    "BlockUserHelper",
                    "operate: " + status + ", " + Thread.currentThread()
            )

            try {
                // isBlock selects the call: true commits a block and false cancels one, both with
                // the current account as the acting user and 0 in its place if no id is available.
                val statusInfo: StatusInfo = if (status.isBlock) {
                    val commitBlockRequest = CommitBlockRequest(
                            (AccountManager.getUserId() ?: 0),
                            status.userId
                    )
                    CommunityApiService.commitBlockSync(commitBlockRequest).statusInfo
                } else {
                    val cancelBlockRequest = CancelBlockRequest(
                            (AccountManager.getUserId() ?: 0),
                            status.userId
                    )
                    CommunityApiService.cancelBlockSync(cancelBlockRequest).statusInfo
                }
                val statusCode = statusInfo.statusCode
                if (statusCode == 0) {
                    // 发送全局状态变更：成功才发
                    BlockUserEvent(status.userId, status.isBlock).postEvent()

                    return MutationData(status.copy(networkStatusCode = statusCode))
                } else {
                    // A non-zero code is not thrown, so fetch returns normally with that code
                    // recorded.
                    statusInfo.handleStatusInfo()
                    return MutationData(status.copy(networkStatusCode = statusCode))
                }
            } catch (throwable: Throwable) {
                // Any throwable is swallowed here and turned into code -1, so none propagates out
                // of fetch.
                throwable.printStackTrace()
                showErrorToast()
                return MutationData(status.copy(networkStatusCode = -1))
            }

        }
    }
}
