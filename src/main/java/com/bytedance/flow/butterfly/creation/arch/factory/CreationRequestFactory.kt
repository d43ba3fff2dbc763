/*
 * Builds an image-to-image creation request from subclass-supplied parts, and uploads a local
 * image while a timed fake progress runs beside it. buildCreationRequest takes effects and a base
 * request from the subclass, then lets the optional scene fill that request using the template id
 * info. uploadImageWithMockProgress runs the upload and the progress ticks in parallel on the IO
 * dispatcher and returns only after both end.
 */
package com.bytedance.flow.butterfly.creation.arch.factory

import android.graphics.BitmapFactory
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.arch.scene.ArtworkFeedStrategy
import com.bytedance.flow.butterfly.creation.arch.scene.FeedStrategy
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * 创作请求工厂类
 */
abstract class CreationRequestFactory<T>(
    val initialData: T?,
    open var data: T?,
    val scene: FeedStrategy<*>?,
    val extras: Map<String, String>,
) {

    private suspend fun mockProgress(
        totalDuration: Long,
        stepDuration: Long,
        onProgress: ((stepIndex: Int) -> Unit),
    ) {
        // Integer division drops any remainder: 1000 / 50 gives 20 steps, so onProgress receives 1
        // through 20 with a 50 ms pause after each.
        val totalStep = (totalDuration / stepDuration).toInt()
        for (curStep in 0 until totalStep) {
            ALog.d(TAG, "displayAnimation curStep：$curStep")
            onProgress(curStep + 1)
            delay(stepDuration)
            ALog.d(TAG, "displayAnimation duration: ${(curStep + 1) * stepDuration}")
        }
    }


    private suspend fun doUploadImageFile(filePath: String?): Image? {
        ALog.d(TAG, "doUploadImageFile start")
        // A null or empty path returns null without decoding or uploading.
        if (filePath.isNullOrEmpty()) return null
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // Only reads the image bounds into options
        BitmapFactory.decodeFile(filePath, options)
        val width = options.outWidth
        val height = options.outHeight
        val newUrl = UploadImageUtil.uploadPicture(filePath, TAG)
        // An empty URL counts as a failed upload and gives null.
        if (newUrl.isEmpty()) {
            ALog.d(TAG, "doUploadFile: failed, filePath: $filePath")
            return null
        }
        return Image(newUrl, filePath, width, height)
    }

    suspend fun uploadImageWithMockProgress(
        path: String,
        onProgress: ((stepIndex: Int) -> Unit)
    ): Image? {
        ALog.d(TAG, "uploadImageWithMockProgress start")

        return coroutineScope {
            val tasks: Array<Deferred<*>> = arrayOf(
                async(Dispatchers.IO) {
                    ALog.d(TAG, "uploadImageWithMockProgress uploadTask start")
                    doUploadImageFile(path)
                },
                async(Dispatchers.IO) {
                    ALog.d(TAG, "uploadImageWithMockProgress animationTask start")
                    mockProgress(1000, 50, onProgress)
                }
            )

            // Waits for both tasks; if either throws, the scope cancels the other and the
            // exception propagates.
            val results = awaitAll(*tasks)
            // Index 0 is the upload task, so a null upload result becomes null here.
            results.first() as? Image
        }
    }


    abstract suspend fun fetchEffects(): List<EffectRef>

    suspend fun buildCreationRequest(): CreateImg2ImgWorkV2Request? {
        val effectsList = fetchEffects()
        val req = createBaseRequest()
        // Effects are fetched first; if the base request is null they are dropped and null is
        // returned.
        if (req != null) {
            req.effects = effectsList
            scene?.fillRequest(req, getTemplateIdInfo())
        }
        return req
    }

    abstract fun createBaseRequest(): CreateImg2ImgWorkV2Request?

    abstract fun getTemplateIdInfo(): ArtworkFeedStrategy.TemplateIdInfoType

    /**
     * 作品创作中的进度动画
     */
    abstract suspend fun animateProgress(onProgress: ((Int) -> Unit)): Boolean

    companion object {
        const val TAG = "CreationRequestFactory"
    }

}
