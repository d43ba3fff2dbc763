/*
 * Runs one image-to-image generation job as a chain of states. Every state except SuccessState
 * does one step in doAction, then either hands the next state to session.transitionTo or reports a
 * failure through session.onError. The path is InitState, UploadImageState, BuildRequestState,
 * SendRequestState, GetRecordState, optionally PollingImagesState, and finally SuccessState. The
 * session holds the shared context: the factory, the creationId and the progress callback
 * onRecord. Each state carries only the data the next step needs, such as the built request or the
 * record id.
 */
package com.bytedance.flow.butterfly.creation.arch.machine.state

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.GetCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.aigc.creation.kotlin.MGetCreationImageRequest
import com.bytedance.flow.butterfly.creation.arch.factory.CreationRequestFactory
import com.bytedance.flow.butterfly.creation.arch.session.SessionCallback
import com.bytedance.flow.butterfly.utils.toJson
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.delay

/**
 * 生成阶段状态
 *
 * 生成阶段的状态机，实现具体的action
 */
sealed class GenerationStageState<T>(open val sortIndex: Int = 0) {

    /**
     * 初始化状态
     */
    data class InitState<T>(override val sortIndex: Int = 0) : GenerationStageState<T>(sortIndex) {
        override suspend fun doAction(session: SessionCallback<T>) {
            ALog.i(TAG, "doAction InitState")
            val requestFactory = session.factory

            // The factory is captured here and passed along, so the request is later built from
            // the factory the session held at this moment.
            session.transitionTo(UploadImageState(requestFactory))
        }
    }

    data class UploadImageState<T>(
        val requestFactory: CreationRequestFactory<T>?,
        override val sortIndex: Int = 1
    ) : GenerationStageState<T>(sortIndex) {
        override suspend fun doAction(session: SessionCallback<T>) {
            ALog.i(TAG, "doAction UploadImageState：${requestFactory?.toJson()}")
            val uploadSuccess =
                session.factory?.animateProgress(
                    { generationRecord ->
                        session.onRecord(null, generationRecord)
                    }
                )
            // A null result (no factory on the session) is treated the same as false and reports
            // IdleState.
            if (uploadSuccess == true) {
                session.transitionTo(BuildRequestState(requestFactory))
            } else {
                session.onError(StageState.IdleState)
            }
        }
    }

    data class BuildRequestState<T>(
        val requestFactory: CreationRequestFactory<T>?,
        override val sortIndex: Int = 2
    ) : GenerationStageState<T>(sortIndex) {
        override suspend fun doAction(session: SessionCallback<T>) {
            ALog.i(TAG, "doAction BuildRequestState：${requestFactory?.toJson()}")
            val request = requestFactory?.buildCreationRequest()
            // A missing factory and a factory that builds no request both end here with
            // CompletedState, without a status payload.
            if (request == null) {
                session.onError(StageState.CompletedState)
            } else {
                session.transitionTo(SendRequestState(request))
            }
        }
    }

    data class SendRequestState<T>(
        val request: CreateImg2ImgWorkV2Request,
        override val sortIndex: Int = 3
    ) : GenerationStageState<T>(sortIndex) {
        override suspend fun doAction(session: SessionCallback<T>) {
            ALog.i(TAG, "doAction SendRequestState：${request.toJson()}")
            val response = AigcApiService.createImg2ImgWorkV2Sync(request)
            val recordId = response.recordId

            // Success needs both a zero status code and a record id, so a zero code with no id
            // still reports SendRequestStageError.
            if (response.statusInfo.statusCode == 0 && recordId != null) {
                session.transitionTo(GetRecordState(recordId))
            } else {
                session.onError(StageState.SendRequestStageError(response.statusInfo))
            }
        }
    }

    data class GetRecordState<T>(
        val recordId: Long,
        override val sortIndex: Int = 5
    ) : GenerationStageState<T>() {
        override suspend fun doAction(session: SessionCallback<T>) {
            ALog.i(TAG, "doAction GetRecordState：${recordId}")
            val getRecordResponse =
                AigcApiService.getCreationRecordSync(GetCreationRecordRequest(recordId))
            if (getRecordResponse.statusInfo.statusCode == 0) {
                // A null record or null image list counts as nothing pending, so the job goes
                // straight to success. The success id comes from session.creationId, not recordId.
                if (getRecordResponse.record?.creationImgs.hasPendingImages()) {
                    session.transitionTo(PollingImagesState(getRecordResponse.record))
                } else {
                    session.transitionTo(SuccessState(session.creationId))
                }
            } else {
                session.onError(StageState.GetRecordStageError(getRecordResponse.statusInfo))
            }
        }
    }

    data class PollingImagesState<T>(
        val record: CreationRecord?,
        override val sortIndex: Int = 6
    ) : GenerationStageState<T>() {

        override suspend fun doAction(session: SessionCallback<T>) {
            ALog.i(TAG, "doAction PollingImagesState：${record?.creationImgs?.joinToString { "${it.imgId}${it.generateProgress}${it.img?.imageUrl}" }}")

            val images: List<CreationImage> = record?.creationImgs ?: emptyList()

            // This queries the images named in the record. With no record, the request is still
            // sent with an empty id list.
            val response = AigcApiService.mGetCreationImageSync(
                MGetCreationImageRequest(imageIds = images.map { it.imgId })
            )

            if (response.statusInfo.statusCode == 0) {
                // Only this first response decides whether to poll. pollImages reports progress
                // before it waits for the first time.
                if (response.imageMap.values.hasPendingImages()) {
                    // 图片未生成完，继续轮询
                    pollImages(record, session, response.imageMap.values.map { it })
                } else {
                    // 图片已生成完成
                    session.transitionTo(SuccessState(session.creationId))
                }
            } else {
                session.onError(StageState.PollingStageError(response.statusInfo))
            }
        }

        private tailrec suspend fun pollImages(
            record: CreationRecord?,
            session: SessionCallback<T>,
            list: List<CreationImage>
        ) {
            // Pushes a copy of the record holding the latest image list and the highest progress.
            // For example, progresses 30, null and 80 report 80.
            session.onRecord(record?.copy(creationImgs = list), list.maxGenerateProgress())

            if (list.hasPendingImages()) {
                // Waits one second between queries. The loop ends only when no image is pending or
                // a query returns a non-zero status.
                delay(1000)

                val response = AigcApiService.mGetCreationImageSync(
                    MGetCreationImageRequest(imageIds = list.map { it.imgId })
                )

                if (response.statusInfo.statusCode != 0) {
                    session.onError(StageState.PollingStageError(response.statusInfo))
                    return
                }

                // The next round queries the ids of this list, so images missing from imageMap are
                // no longer tracked.
                val newList = response.imageMap.values.map { it }

                // Being tailrec, this self-call compiles to a loop, so a long poll does not grow
                // the stack.
                pollImages(record, session, newList)
            } else {
                // 轮询完成
                session.transitionTo(SuccessState(session.creationId))
            }
        }
    }

    /**
     * 生成成功状态
     */
    data class SuccessState<T>(
        val creationId: Long,
        override val sortIndex: Int = 7
    ) : GenerationStageState<T>() {
        /**
         * Terminal state: it only logs and makes no further transition or callback.
         */
        override suspend fun doAction(session: SessionCallback<T>) {
            ALog.i(TAG, "doAction SuccessState：$creationId")
        }
    }

    companion object {
        private const val TAG = "CreationStateMachine"

        /**
         * Generating, Pending and InQueue count as pending. A null or empty collection gives
         * false.
         */
        fun Collection<CreationImage>?.hasPendingImages() =
            this?.any { it.imgStatus == ImageStatus.Generating || it.imgStatus == ImageStatus.Pending || it.imgStatus == ImageStatus.InQueue } == true

        fun Collection<CreationImage>?.maxGenerateProgress(): Int =
            this?.let {
                // A null generateProgress counts as 0, and a null or empty collection yields 0.
                it.maxOfOrNull { it.generateProgress ?: 0 }
            } ?: 0
    }

    /**
     * 每个状态具体执行的动作
     */
    abstract suspend fun doAction(session: SessionCallback<T>)
}
