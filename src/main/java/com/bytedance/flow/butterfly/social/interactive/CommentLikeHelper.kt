/*
 * Sends comment like and unlike requests as optimistic queued mutations and passes each outcome to
 * registered observers. doLike shows the flipped state at once, queues a LikeMutation under the
 * comment's category, and collects its fetch flow in GlobalScope. LikeMutation.fetch calls the
 * like or cancel API, chosen by the current like flag, and maps the status code to a result
 * status. Observers receive the result on success, or an unchanged copy of the input status on
 * failure or exception, so they must register through observe before calling doLike.
 */
package com.bytedance.flow.butterfly.social.interactive

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import butterfly.api.community.interaction.kotlin.CommentCancelLikeRequest
import butterfly.api.community.interaction.kotlin.CommentLikeRequest
import butterfly.api.community.interaction.kotlin.TeaParam
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.artwork2.ArtworkBlockIndex
import com.bytedance.flow.butterfly.glistener.ListenerManager
import com.bytedance.flow.butterfly.messaging.NetworkAvailabilityChecker
import com.bytedance.flow.butterfly.messaging.dispatchStatus
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showErrorToast
import com.bytedance.mota.Mutation
import com.bytedance.mota.context.MotaContext
import com.bytedance.mota.context.defaultRoot
import com.bytedance.mota.context.withCategory
import com.bytedance.mota.context.withOptimisticData
import com.bytedance.mota.queue.QueueCategory
import com.bytedance.mota.runner.Success
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

object CommentLikeHelper {

    private val listeners = ListenerManager<CommentLikeStatus, Observer<CommentLikeStatus>>()

    fun observe(
        owner: LifecycleOwner?,
        listener: Observer<CommentLikeStatus>,
    ) {
        listeners.addListener(owner, listener)
    }

    fun removeObserver(listener: Observer<CommentLikeStatus>) {
        listeners.removeListener(listener)
    }

    /**
     * The status describes the state before the tap; when the network check fails, nothing is sent
     * and nothing is dispatched.
     */
    fun doLike(status: CommentLikeStatus) {
        if (!NetworkAvailabilityChecker.checkAvailable()) {
            return
        }
        ALog.d(TAG, "doLike: ================ $status, ${Thread.currentThread()}")

        // Optimistic result, e.g. like=false, likeCount=5 becomes like=true, likeCount=6; a null
        // count stays null.
        var mutation =
            defaultRoot.mutate(LikeMutation(status)).withOptimisticData(LikeMutation.Data(
                status.copy(
                    like = !status.like,
                    likeCount = status.likeCount?.run {
                        if (!status.like) {
                            this + 1
                        } else {
                            this - 1
                        }
                    }
                ))).withCategory(CommentLikeQueue(status))

        mutation
            .fetch()
            .map {
                when {
                    it is Success -> {
                        ALog.d(TAG, "success:  ${it.data.status}, ${Thread.currentThread()}")
                        // fetch returns Data even for non-zero server codes, so the status here
                        // can carry an errorCode and still count as success.
                        listeners.dispatch(it.data.status)
                    }
                    it.failure != null -> {
                        ALog.d(TAG, "error: $it, ${Thread.currentThread()}")
                        ALog.d(TAG, "error: ${it.error}, ${it.failure}, ${Thread.currentThread()}")
                        ALog.d(TAG, "error: ${it.request}, ${Thread.currentThread()}")
                        ALog.d(TAG, "error: ${it.context}, ${Thread.currentThread()}")
                        // An unchanged copy of the pre-tap status lets observers return to the
                        // original like state.
                        listeners.dispatch(status.copy())
                    }
                    else -> {
                        ALog.d(TAG, "unknown: $it, ${Thread.currentThread()}")
                    }
                }
            }
            .catch {
                // Catches exceptions thrown upstream in the flow, including those thrown inside
                // map, and dispatches the pre-tap status.
                ALog.d(TAG, "error: $it, ${Thread.currentThread()}")
                listeners.dispatch(status.copy())
            }
            .launchIn(GlobalScope)
    }

    private const val TAG = "CommentLikeHelper"

    private class LikeMutation(private val status: CommentLikeStatus) : Mutation<LikeMutation.Data> {

        override suspend fun fetch(context: MotaContext): Data {
            ALog.d(TAG, "operate: $status, ${Thread.currentThread()}")
            return try {
                // like=false sends a like request and like=true sends a cancel; only the like
                // request carries mobPageName.
                val req = if (!status.like) {
                    // A null recommendFrom or reqId is sent as an empty string.
                    val t = TeaParam(ArtworkBlockIndex.findBlockIdByTemplate(status.templateId), status.recommendFrom ?: "", status.reqId ?: "")
                    val r = CommentLikeRequest(status.artworkId, status.commentId, status.mobPageName, t)
                    CommunityApiService.commentLikeSync(r).statusInfo
                } else {
                    val t = TeaParam(ArtworkBlockIndex.findBlockIdByTemplate(status.templateId), status.recommendFrom ?: "", status.reqId ?: "")
                    val r = CommentCancelLikeRequest(status.artworkId, status.commentId, t)
                    CommunityApiService.commentCancelLikeSync(r).statusInfo
                }
                // -6110 and -6111 carry the server's like state, which is taken as is
                when (req.statusCode) {
                    -6110 -> {
                        // Already liked on the server: the count is kept but raised to at least 1,
                        // e.g. 0 becomes 1 and 7 stays 7.
                        Data(status.copy(
                            like = true,
                            likeCount = status.likeCount?.coerceAtLeast(1)
                        ))
                    }
                    -6111 -> {
                        // Not liked on the server: the count is kept, raised to at least 0.
                        Data(status.copy(
                            like = false,
                            likeCount = status.likeCount?.coerceAtLeast(0)
                        ))
                    }
                    // On success the same flip as the optimistic data in doLike is applied, so the
                    // confirmed status matches what was shown.
                    0 -> {
                        Data(status.copy(
                            like = !status.like,
                            likeCount = status.likeCount?.run {
                                if (!status.like) {
                                    this + 1
                                } else {
                                    this - 1
                                }
                            }
                        ))
                    }
                    else -> {
                        // Other codes are handed to the shared status handlers, and the original
                        // state is returned with errorCode set.
                        req.dispatchStatus(status.userId, commentId = status.commentId)
                        req.handleStatusInfo()
                        Data(status.copy(errorCode = req.statusCode))
                    }
                }
            } catch (e: Throwable) {
                // Any throwable from the request shows an error toast and returns the status
                // unchanged, without an errorCode.
                e.printStackTrace()
                showErrorToast()
                Data(status.copy())
            }
        }

        /**
         * Equality and hashCode depend only on status, so two mutations built from equal statuses
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LikeMutation) return false

            if (status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            return status.hashCode()
        }

        override fun toString(): String {
            return "LikeMutation(status=$status)"
        }

        /**
         * Wraps the resulting status as the mutation's data; doLike also uses it for the
         * optimistic value.
         */
        data class Data(
            val status: CommentLikeStatus,
        ) : Mutation.MutationData
    }

    /**
     * Mutations for the same comment share one queue key, e.g. commentId 42 gives
     * "comment_like_42"; different comments get separate keys.
     */
    class CommentLikeQueue(private val status: CommentLikeStatus) : QueueCategory() {
        override fun key(): String = "comment_like_${status.commentId}"

        // Serial: no merging, each like request runs in order.
        override fun canMerge(): Boolean = false
    }

}
