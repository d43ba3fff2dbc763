/*
 * Sends like or cancel-like requests for an artwork and reports the resulting like state to
 * registered observers. doLike builds an optimistic flipped state, wraps the request in a
 * LikeMutation tagged with a per-artwork LikeQueueTask category, and collects the mutation's fetch
 * flow in GlobalScope. Successful data is dispatched to listeners, while failures dispatch a
 * status restored to the original values. LikeMutation.fetch spaces calls using the shared
 * lastLikeTime, picks the cancel or like endpoint from originLike, and turns the server status
 * code into a corrected like count.
 */
package com.bytedance.flow.butterfly.social.interactive

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import butterfly.api.community.interaction.kotlin.ArtworkCancelLikeRequest
import butterfly.api.community.interaction.kotlin.ArtworkLikeRequest
import butterfly.api.community.interaction.kotlin.TeaParam
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.artwork2.ArtworkBlockIndex
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.glistener.ListenerManager
import com.bytedance.flow.butterfly.messaging.NetworkAvailabilityChecker
import com.bytedance.flow.butterfly.messaging.dispatchStatus
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showErrorToast
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.flow.butterfly.service.IPraiseService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.mota.Mutation
import com.bytedance.mota.context.MotaContext
import com.bytedance.mota.context.defaultRoot
import com.bytedance.mota.context.withOptimisticData
import com.bytedance.mota.context.withCategory
import com.bytedance.mota.queue.QueueCategory
import com.bytedance.mota.runner.Success
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 *
 * [ArtworkLikeHelper] 点赞/取消点赞助手
 *
 * 用于统一处理文章点赞逻辑
 */
object ArtworkLikeHelper {

    private const val TAG = "ArtworkLikeHelper"

    /**
     * Every result from doLike, whether success or rollback, is delivered through this manager, so
     * observers registered here are the only receivers of like outcomes.
     */
    private val listeners = ListenerManager<ArtworkLikePostBackStatus, Observer<ArtworkLikePostBackStatus>>()

    /**
     * Registers the listener together with the given owner; owner may be null.
     */
    fun observe(owner: LifecycleOwner?, listener: Observer<ArtworkLikePostBackStatus>) {
        listeners.addListener(owner, listener)
    }

    /**
     * 添加Listener
     */
    fun addListener(listener: Observer<ArtworkLikePostBackStatus>) {
        // Passes a null owner, so no lifecycle is attached; removeObserver is the shown way to
        // take the listener off again.
        listeners.addListener(null, listener)
    }

    fun removeObserver(listener: Observer<ArtworkLikePostBackStatus>) {
        listeners.removeListener(listener)
    }

    fun doLike(status: ArtworkLikeStatus) {
        // With no network the call returns quietly: no request is made and no listener is
        // dispatched.
        if (!NetworkAvailabilityChecker.checkAvailable()) {
            return
        }

        // The positive action is recorded only when the user is liking, not when cancelling.
        if (!status.originLike) {
            // 点赞打分
            ServiceLocator.getService(IPraiseService::class)?.recordPositiveAction()
        }

        ALog.d(TAG, "doLike: ================ $status, ${Thread.currentThread()}")

        val likeMutation = LikeMutation(status)
        val mutation = defaultRoot.mutate(likeMutation)

        // 假写，立即返回数据
        val fakeLikeCount = if (status.originLike) {
            // Example: already liked with 5 likes gives 4; not liked with 5 gives 6. A liked
            // artwork showing 0 would give -1, which the max below floors to 0.
            status.originLikeCount - 1
        } else {
            status.originLikeCount + 1
        }

        // newLike is the flipped original state, and the original like and count are carried along
        // so receivers can compare before and after.
        val fakeStatus = ArtworkLikePostBackStatus(
            status.artworkId,
            status.originLike,
            status.originLikeCount,
            Math.max(fakeLikeCount, 0),
            !status.originLike,
            status.artwork
        )

        ALog.d(
            TAG,
            "假写，立即返回乐观数据：${if (fakeStatus.newLike) "点赞" else "未点赞"}，总赞数${fakeStatus.newLikeCount}"
        )

        // The flow is launched in GlobalScope, so doLike returns at once and the request is not
        // cancelled with any screen's lifecycle.
        mutation
            .withOptimisticData(
                LikeMutation.Data(fakeStatus)
            )
            .withCategory(LikeQueueTask(status))
            .fetch()
            .map {
                // Only Success results and results with a failure dispatch anything; any other
                // result is just logged.
                when {
                    it is Success -> {
                        ALog.d(TAG, "success:  ${it.data.status}, ${Thread.currentThread()}")
                        listeners.dispatch(it.data.status)
                    }
                    it.failure != null -> {
                        ALog.d(TAG, "error: $it, ${Thread.currentThread()}")
                        ALog.d(TAG, "error: ${it.error}, ${it.failure}, ${Thread.currentThread()}")
                        ALog.d(TAG, "error: ${it.request}, ${Thread.currentThread()}")
                        ALog.d(TAG, "error: ${it.context}, ${Thread.currentThread()}")

                        // On failure the new values equal the original ones, so observers roll
                        // back any optimistic display.
                        val result = ArtworkLikePostBackStatus(
                            status.artworkId,
                            status.originLike,
                            status.originLikeCount,
                            status.originLikeCount,
                            status.originLike,
                            status.artwork
                        )

                        ALog.d(
                            TAG,
                            "真写，错误，返回原数据：${if (result.newLike) "点赞" else "未点赞"}，总赞数${result.newLikeCount}"
                        )

                        listeners.dispatch(result)
                    }
                    else -> {
                        ALog.d(TAG, "unknown: $it, ${Thread.currentThread()}")
                    }
                }
                // The map yields Unit because the flow is collected only for its side effects.
                Unit
            }
            .catch {
                ALog.d(TAG, "error: $it, ${Thread.currentThread()}")

                val result = ArtworkLikePostBackStatus(
                    status.artworkId,
                    status.originLike,
                    status.originLikeCount,
                    status.originLikeCount,
                    status.originLike,
                    status.artwork
                )

                ALog.d(
                    TAG,
                    "真写错误，返回原数据：${if (result.newLike) "点赞" else "未点赞"}，总赞数${result.newLikeCount}"
                )

                listeners.dispatch(result)
            }
            .launchIn(GlobalScope)
    }

    /**
     * Being a data class, two mutations are equal when their status values are equal.
     */
    private data class LikeMutation(
        private val status: ArtworkLikeStatus
    ) : Mutation<LikeMutation.Data> {

        data class Data(val status: ArtworkLikePostBackStatus) : Mutation.MutationData

        /**
         * Runs the real network call and always returns Data; errors are turned into a rolled-back
         * status instead of being thrown.
         */
        override suspend fun fetch(context: MotaContext): Data {
            val now = System.currentTimeMillis()
            // 两次操作间隔不足500ms时先等待
            if (now - lastLikeTime <= 500) {
                delay(500 - (now - lastLikeTime))
            }
            // The start time is also sent as the request uuid.
            val operateStart = System.currentTimeMillis()
            ALog.d(TAG, "operate: $status, $operateStart, ${Thread.currentThread()}")
            // The try covers only the request and the mapping of its status code; the delay above
            // lies outside it.
            val realStatus = try {
                val statusInfo = if (status.originLike) {
                    // 已点赞，去取消点赞
                    CommunityApiService.artworkCancelLikeSync(
                        ArtworkCancelLikeRequest(
                            artworkId = status.artworkId,
                            uuid = operateStart.toString(),
                            teaParam = TeaParam(
                                artworkBlockId = ArtworkBlockIndex.findBlockIdByTemplate(status.artwork?.baseInfo?.templateId),
                                recommendFrom = status.recommendFrom ?: "",
                                reqId = status.artwork?.recInfo?.reqId ?: ""
                            )
                        )
                    ).statusInfo
                } else {
                    // 未点赞，去点赞
                    CommunityApiService.artworkLikeSync(
                        ArtworkLikeRequest(
                            artworkId = status.artworkId,
                            authorId = status.artwork?.baseInfo?.creator?.userId ?: 0L,
                            enterFrom = (ActivityStack.getValidTopActivity() as? BaseActivity)?.getPageName() ?: "",
                            uuid = operateStart.toString(),
                            teaParam = TeaParam(
                                artworkBlockId = ArtworkBlockIndex.findBlockIdByTemplate(status.artwork?.baseInfo?.templateId),
                                recommendFrom = status.recommendFrom ?: "",
                                reqId = status.artwork?.recInfo?.reqId ?: ""
                            )
                        )
                    ).statusInfo
                }

                // Code 0 means the toggle took effect; two other codes carry a known server state
                // and correct the count; any other code leaves the state unchanged.
                when (statusInfo.statusCode) {
                    0 -> {
                        // Example: not liked with 5 likes gives liked with 6; liked with 0 likes
                        // gives not liked with max(-1, 0) = 0.
                        val result = !status.originLike
                        // 修改状态成功
                        var nextCount = status.originLikeCount
                        val diff = if (result) {
                            1L
                        } else {
                            -1L
                        }
                        nextCount += diff
                        nextCount = Math.max(nextCount, 0L)
                        ArtworkLikePostBackStatus(
                            status.artworkId,
                            status.originLike,
                            status.originLikeCount,
                            nextCount,
                            result,
                            status.artwork
                        )
                    }
                    -6113 -> {
                        // 服务端返回未点赞状态
                        val next = ArtworkLikePostBackStatus(
                            status.artworkId,
                            status.originLike,
                            status.originLikeCount,
                            0,
                            false,
                            status.artwork
                        )
                        // 修正作品状态
                        next.newLikeCount = if (status.originLike) {
                            // Example: the client thought it was liked with 5 likes, so the count
                            // drops to 4; if it already thought it was not liked, the count stays
                            // as it was.
                            status.originLikeCount - 1
                        } else {
                            status.originLikeCount
                        }
                        next.newLikeCount = Math.max(next.newLikeCount, 0)
                        next
                    }
                    -6112 -> {
                        // 服务端返回已点赞状态
                        val next = ArtworkLikePostBackStatus(
                            status.artworkId,
                            status.originLike,
                            status.originLikeCount,
                            0,
                            true,
                            status.artwork
                        )
                        // 修正作品状态
                        next.newLikeCount = if (!status.originLike) {
                            // Example: the client thought it was not liked with 0 likes, so the
                            // count becomes 1; the floor of 1 below also covers a liked artwork
                            // that showed 0.
                            status.originLikeCount + 1
                        } else {
                            status.originLikeCount
                        }
                        next.newLikeCount = Math.max(next.newLikeCount, 1)
                        next
                    }
                    else -> {
                        // The error is passed to the shared status handlers along with the creator
                        // id and artwork id, and the state rolls back to the original values.
                        statusInfo.handleStatusInfo()
                        statusInfo.dispatchStatus(
                            status.artwork?.baseInfo?.creator?.userId,
                            status.artworkId
                        )
                        ArtworkLikePostBackStatus(
                            status.artworkId,
                            status.originLike,
                            status.originLikeCount,
                            status.originLikeCount,
                            status.originLike,
                            status.artwork
                        )
                    }
                }
            } catch (throwable: Throwable) {
                // Any Throwable from the request shows an error toast and rolls back to the
                // original state.
                throwable.printStackTrace()
                showErrorToast()
                ArtworkLikePostBackStatus(
                    status.artworkId,
                    status.originLike,
                    status.originLikeCount,
                    status.originLikeCount,
                    status.originLike,
                    status.artwork
                )
            }
            // This is set after the request finishes, whether it succeeded or failed, so the 500
            // ms spacing counts from the end of the previous call.
            lastLikeTime = System.currentTimeMillis()
            ALog.d(TAG, "operate done: $status, $operateStart, ${Thread.currentThread()}")
            return Data(realStatus)
        }
    }

    /**
     * Gives every like request the category key of its artwork, so requests for the same artwork
     * share one queue category.
     */
    private class LikeQueueTask(
        private val status: ArtworkLikeStatus
    ) : QueueCategory() {
        override fun key(): String {
            // Example: artworkId 42 gives "artwork_like_42".
            return "artwork_like_${status.artworkId}"
        }

        // Serial: no merging, each like request runs in order.
        override fun canMerge(): Boolean = false
    }

    /**
     * Holds the end time of the last finished like or cancel call; it is read and written inside
     * LikeMutation.fetch.
     */
    private var lastLikeTime: Long = 0
}
