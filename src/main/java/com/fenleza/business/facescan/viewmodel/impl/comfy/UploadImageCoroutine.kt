/*
 * Wraps a blocking upload in a cancellable continuation: invoke uploads the file at path and
 * resumes the waiting caller with the returned image path, or with an empty string if the upload
 * throws.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 上传图片协程
 * @param continuation 一次性的 Continuation 实例，您可以在挂起点调用它来响应值或异常
 * @param path 要上传的图片路径
 * @constructor 使用 Continuation 和路径创建上传图片协程
 */
internal class UploadImageCoroutine(
    private val continuation: CancellableContinuation<String?>,
    private val path: String,
) {

    /**
     * 暂停协程，并等待上传完成；失败时以空字符串恢复
     */
    suspend operator fun invoke() {
        try {
            UploadImageUtil.uploadPicture(
                path,
                "DigitAvatarUpload",
                null,
                true
            ).let { imagePath ->
                continuation.resume(imagePath)
            }
        } catch (err: Exception) {
            // Upload errors are not rethrown out of invoke; only the continuation learns of the
            // failure.
            continuation.resume("")
        }
    }
}
