/*
 * Uploads local images one job at a time, recording for each local path whether its upload is
 * loading, done or failed. Both entry points check that record first, so a path that is loading or
 * already uploaded is not sent again, and each new upload cancels the running job. Results go to
 * the record first, then to the published state, then to the shared callback.
 */
package com.fenleza.business.creation.edition.v3.base.image.viewmodel

import androidx.lifecycle.viewModelScope
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.bytedance.flow.butterfly.utils.launchSafely
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

/**
 * @Description imageUrl 为本地图片，uploadImage() 方法调用后，使用 updateAsync 状态监听异步结果，
 * Success 状态时取 data 字段作为网络图片地址
 */
class AIImageUploadViewModel : AssemViewModel<AIImageUploadState>() {
    /**
     * 正在上传的图片
     */
    @Volatile
    private var currentImageUrl: String? = null

    /**
     * 当前的上传任务
     */
    @Volatile
    private var uploadJob: Job? = null

    /**
     * Keyed by local path. A Fail entry lets the next call retry, while Success and Loading
     * entries block a new upload.
     */
    private val imageStates = ConcurrentHashMap<String, AsyncState<String>>()

    /**
     * A single callback serves every upload, so a later registration replaces the earlier one for
     * whichever upload finishes next.
     */
    @Volatile
    private var uploadCallback: ((String, String) -> Unit)? = null

    override fun defaultState(): AIImageUploadState = AIImageUploadState()

    fun uploadImage(imageUrl: String?) {
        if (imageUrl == null) return

        // Only paths with no entry or a Fail entry start an upload, and this path never publishes
        // Loading to the state.
        if (imageStates[imageUrl] !is Success && imageStates[imageUrl] !is Loading) {
            startUpload(imageUrl, false)
        }
    }

    /**
     * 上传图片，上传中时可以覆盖传入新的回调，已上传过时直接回调
     */
    fun uploadImageWithCallback(imageUrl: String?, callback: ((String, String) -> Unit)?) {
        if (imageUrl == null) return

        val currentState = imageStates[imageUrl]
        // A Success entry invokes the callback at once, on the calling thread, with the cached
        // remote address.
        if (currentState is Loading) {
            // 图片已经在上传中，替换回调
            this.uploadCallback = callback
            // Republishes Loading, so observers see the path as in progress even when uploadImage
            // started it.
            setUploadingState(imageUrl, true)
        } else if (currentState is Success) {
            // 图片已经上传过了，直接回调
            callback?.invoke(imageUrl, currentState.data)
        } else {
            // 否则就开始上传
            this.uploadCallback = callback
            startUpload(imageUrl, true)
        }
    }

    fun clear() {
        // A running upload still records its result in the state, but no callback is invoked.
        uploadCallback = null
    }

    private fun startUpload(imageUrl: String, isCallback: Boolean) {
        // 取消执行中的工作
        uploadJob?.cancel()

        setUploadingState(imageUrl, isCallback)

        uploadJob = viewModelScope.launchSafely(Dispatchers.IO) {
            try {
                val remoteUri = (UploadImageUtil.uploadPicture(imageUrl, "imgTxtEdit"))

                // Throws if the job was cancelled during the upload, so a superseded upload never
                // reports a result or calls back.
                ensureActive()

                // A blank address counts as a failure and is stored as Fail by the generic catch
                // below.
                if (remoteUri.isBlank()) {
                    throw IllegalStateException("remoteUri is blank")
                }

                reportSuccess(imageUrl, remoteUri)

                uploadCallback?.invoke(imageUrl, remoteUri)
            } catch (exp: CancellationException) {
                // A superseded upload leaves no Loading entry behind, so a later call can retry.
                if (imageStates[imageUrl] is Loading) {
                    imageStates.remove(imageUrl)
                }
            } catch (exp: Exception) {
                reportError(imageUrl, exp)
            }
        }
    }

    private fun setUploadingState(imageUrl: String?, isCallback: Boolean) {
        currentImageUrl = imageUrl
        imageStates[imageUrl ?: ""] = Loading()
        if (isCallback) {
            setStateImmediate {
                copy(
                    imageUrl = imageUrl,
                    updateAsync = Loading()
                )
            }
        }
    }

    private fun reportError(imageUrl: String?, exp: java.lang.Exception) {
        currentImageUrl = null
        imageStates[imageUrl ?: ""] = Fail(exp)
        setStateImmediate { copy(imageUrl = imageUrl, updateAsync = Fail(exp)) }
    }

    private fun reportSuccess(imageUrl: String?, remoteImageUrl: String?) {
        currentImageUrl = null
        imageStates[imageUrl ?: ""] = Success(remoteImageUrl ?: "")
        setStateImmediate { copy(imageUrl = imageUrl, updateAsync = Success(remoteImageUrl ?: "")) }
    }
}
