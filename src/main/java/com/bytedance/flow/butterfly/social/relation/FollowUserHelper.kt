/*
 * Sends follow and unfollow requests for a user and broadcasts the resulting FollowUserStatus to
 * registered observers. doFollow checks the network, wraps the request in FollowUserMutation and
 * queues it on defaultRoot under a per-user category key. It then collects the run results through
 * FollowUserFlow in GlobalScope. FollowUserMutation makes the blocking API call and turns every
 * outcome into a status. FollowUserFlow and the catch block both dispatch to the shared observers,
 * sending the flipped isFollow when something goes wrong.
 */
package com.bytedance.flow.butterfly.social.relation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.api.community.interaction.kotlin.CancelFollowRequest
import butterfly.api.community.interaction.kotlin.CommitFollowRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService

import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.glistener.ListenerManager
import com.bytedance.flow.butterfly.messaging.NetworkAvailabilityChecker
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showErrorToast
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.mota.Mutation
import com.bytedance.mota.context.MotaContext
import com.bytedance.mota.context.defaultRoot
import com.bytedance.mota.context.withCategory
import com.bytedance.mota.queue.QueueCategory
import com.bytedance.mota.runner.RunResult
import com.bytedance.mota.runner.Success
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.ss.android.agilelogger.ALog

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn

internal object FollowUserHelper {
    private const val TAG = "FollowUserHelper"

    /**
     * One registry serves every caller, and dispatches here are not filtered by userId, so
     * observers must check userId themselves.
     */
    private val observers = ListenerManager<FollowUserStatus, Observer<FollowUserStatus>>()

    fun addObserver(owner: LifecycleOwner?, listener: Observer<FollowUserStatus>) {
        observers.addListener(owner, listener)
    }

    /**
     * Registers with a null owner, unlike addObserver, so pair it with removeObserver when the
     * listener is no longer needed.
     */
    fun addForeverObserver(listener: Observer<FollowUserStatus>) {
        observers.addListener(null, listener)
    }

    fun removeObserver(listener: Observer<FollowUserStatus>) {
        observers.removeListener(listener)
    }

    /**
     * status holds the desired state: isFollow true means follow userId, false means unfollow.
     */
    fun doFollow(status: FollowUserStatus) {
        // 网络不可用，不允许操作
        if (!NetworkAvailabilityChecker.checkAvailable()) {
            return
        }
        ALog.d(
            TAG,
            "doFollow: ================ $status, ${Thread.currentThread()}"
        )

        // The category key is per target user, e.g. userId 42 gives "follow_user_42", so different
        // users get separate categories.
        val st = defaultRoot.mutate(FollowUserMutation(status))
            .withCategory(
                object : QueueCategory() {
                    override fun key(): String =
                        "follow_user_${status.userId}"
                }
            )
        // Launched in GlobalScope, so collection is not cancelled with any screen.
        FollowUserFlow(st.fetch(), status)
            .catch {
                ALog.d(
                    TAG,
                    "error: $it, ${Thread.currentThread()}"
                )
                // Errors thrown upstream or while collecting land here, and observers get the
                // requested state inverted, e.g. a follow request yields isFollow=false.
                observers.dispatch(status.copy(isFollow = !status.isFollow))
            }
            .launchIn(GlobalScope)
    }

    // Dispatches the outcome of each run to the observers and emits Unit per result
    private class FollowUserFlow(
        private val flow: Flow<RunResult<FollowUserMutation.Data>>,
        private val followUserStatus: FollowUserStatus
    ) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            flow.collect {
                when {
                    // The status comes from FollowUserMutation.fetch, which already holds the
                    // inverted isFollow when the server returned a nonzero code or the call threw.
                    it is Success -> {
                        ALog.d(
                            TAG,
                            "success:  ${it.data.status}, ${Thread.currentThread()}"
                        )
                        observers.dispatch(
                            it.data.status
                        )
                    }
                    // Reverts using the status captured when the flow was built, not data from the
                    // run.
                    it.failure != null -> {
                        ALog.d(
                            TAG,
                            "error: $it, ${Thread.currentThread()}"
                        )
                        ALog.d(
                            TAG,
                            "error: ${it.error}, ${it.failure}, ${Thread.currentThread()}"
                        )
                        ALog.d(
                            TAG,
                            "error: ${it.status}, ${Thread.currentThread()}"
                        )
                        ALog.d(
                            TAG,
                            "error: ${it.request}, ${Thread.currentThread()}"
                        )

                        //revert follow status
                        observers.dispatch(followUserStatus.copy(isFollow = !followUserStatus.isFollow))
                    }
                    else -> {
                        // Results that are neither Success nor carry a failure are only logged,
                        // and observers are not told.
                        ALog.d(
                            TAG,
                            "unknown: $it, ${Thread.currentThread()}"
                        )
                    }
                }
                // Emits once per run result, whichever branch ran.
                collector.emit(Unit)
            }
        }
    }

    private data class FollowUserMutation(
        private val status: FollowUserStatus
    ) : Mutation<FollowUserMutation.Data> {
        data class Data(
            val status: FollowUserStatus
        ) : Mutation.MutationData

        /**
         * Turns every outcome into Data with a networkStatusCode instead of letting an exception
         * escape.
         */
        override suspend fun fetch(context: MotaContext): Data {
            ALog.d(
                TAG,
                "operate: $status, ${Thread.currentThread()}"
            )
            try {
                val statusInfo: StatusInfo = if (status.isFollow) {
                    // fromId falls back to 0 when AccountManager has no user id.
                    CommunityApiService.commitFollowSync(
                        CommitFollowRequest(
                            fromId = AccountManager.getUserId() ?: 0,
                            toId = status.userId,
                            enterFrom = status.enterFrom.ifBlank {
                                // A blank enterFrom becomes the top activity's page name if it is
                                // a BaseActivity, otherwise an empty string.
                                val activity = ActivityStack.getTopActivity()
                                if (activity is BaseActivity) {
                                    activity.getPageName() ?: ""
                                } else ""
                            },
                            cancelBlock = status.cancelBlock
                        )
                    ).statusInfo
                } else {
                    CommunityApiService.cancelFollowSync(
                        CancelFollowRequest(
                            fromId = AccountManager.getUserId() ?: 0,
                            toId = status.userId
                        )
                    ).statusInfo
                }

                val statusCode = statusInfo.statusCode
                // Code 0 keeps the requested isFollow. Any other code runs handleStatusInfo and
                // flips it, e.g. a follow answered with code 5 gives isFollow=false,
                // networkStatusCode=5.
                return if (statusCode == 0) {
                    Data(
                        status.copy(
                            isFollow = status.isFollow,
                            networkStatusCode = statusCode
                        )
                    )
                } else {
                    statusInfo.handleStatusInfo()
                    Data(
                        status.copy(
                            isFollow = !status.isFollow,
                            networkStatusCode = statusCode
                        )
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                showErrorToast()
                // -1 marks a request that threw instead of returning a status code.
                return Data(
                    status.copy(
                        isFollow = !status.isFollow,
                        networkStatusCode = -1
                    )
                )
            }
        }
    }
}
