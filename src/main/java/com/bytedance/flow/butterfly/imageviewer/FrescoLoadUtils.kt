/*
 * Builds Fresco controllers for an Image by picking one URL from its small, middle, large and
 * original variants, and binds them to drawee views. createController fills an ordered URL-to-size
 * map, uses any variant already in the bitmap memory cache (or else the small URL) as the
 * low-resolution request, and takes the first variant not below the wanted size as the main
 * request. Both setImage extensions store the Image's identifying URI in the view's tag to skip
 * repeat loads, then build with the old controller and install the result. Every public function
 * brackets its work with MethodCollector.i and .o calls using the same number, and reports any
 * Throwable instead of throwing.
 */
package com.bytedance.flow.butterfly.imageviewer

import android.net.Uri

import butterfly.api.common.resource.kotlin.Image

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.services.apm.api.ApmErrorReporter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.drawee.view.d_2
import com.facebook.imagepipeline.b.b_2
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.agilelogger.ALog

private const val TAG = "FrescoLoadUtils"

/**
 * Returns an unbuilt builder so callers can chain more settings before build; the result is null
 * when anything inside throws, after the error is reported.
 */
fun createController(
    image: Image?,
    type: ImageType,
    sceneTag: String,
    configureRequest: ((ImageRequestBuilder) -> Unit)?,
    configureController: ((PipelineDraweeControllerBuilder) -> Unit)?
): PipelineDraweeControllerBuilder? {
    MethodCollector.i(4830)
    return try {
        val tag =
            if (image?.imageUri.isNonEmpty()) image?.imageUri else image?.imageUrl

        // 按 小、中、大、原图 的顺序组装成 imageUrlMap，之后按顺序匹配第一张不小于目标类型的图片
        val imageUrlMap = linkedMapOf<String, ImageType>().apply {
            if (image?.smallUrl.isNonEmpty()) put(image?.smallUrl ?: "", ImageType.SMALL)
            if (image?.middleUrl.isNonEmpty()) put(image?.middleUrl ?: "", ImageType.MIDDLE)
            if (image?.largeUrl.isNonEmpty()) put(image?.largeUrl ?: "", ImageType.LARGE)
            if (image?.imageUrl.isNonEmpty()) put(image?.imageUrl ?: "", ImageType.ORIGIN)
        }

        val controller = Fresco.newDraweeControllerBuilder().also {
            // configureController runs before the lowResImageRequest check below, so a caller-set
            // low-res request is kept untouched.
            configureController?.invoke(it)
        }.setCallerContext(sceneTag)

        // 如果不是自定义了 lowResImageRequest，
        // 且内存中存在当期匹配的某一个分辨率图片
        // 则设置 lowResImageRequest
        if (controller.lowResImageRequest == null) {
            // Scans in small-to-original order, so the smallest cached variant wins, not the
            // closest to the target size.
            imageUrlMap.entries.firstOrNull {
                Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(it.key))
            }?.let { (url, type) ->
                ALog.i(TAG, "$tag, mem cache hint: $type")
                controller.setLowResImageRequest(
                    createImageRequest(url, configureRequest)
                )
            }
        }

        // Fallback when no variant is cached: the small URL becomes the low-res request, unless
        // the map step or the caller already set one.
        if (image?.smallUrl.isNonEmpty() && controller.lowResImageRequest == null) {
            ALog.i(TAG, "$tag, low res: small, ${image?.smallUrl}")
            controller.setLowResImageRequest(
                createImageRequest(image?.smallUrl, configureRequest)
            )
        }

        // Picks the first entry whose type is not below the target. If none qualifies, index is -1
        // and realUrl falls back to the largest entry. For example, entries small and middle with type LARGE give -1.
        val index = imageUrlMap.values.indexOfFirst { it.value >= type.value }
        // getOrNull(-1) is null, which triggers the lastOrNull fallback; an empty map (null or
        // URL-less image) leaves realUrl null.
        val realUrl = imageUrlMap.keys.toList().let { it.getOrNull(index) ?: it.lastOrNull() }

        ALog.i(TAG, "$tag, real image: $index, $type, $realUrl")
        controller.setImageRequest(
            createImageRequest(realUrl, configureRequest)
        )

        controller
    } catch (e: Throwable) {
        ApmErrorReporter.report(e, "FrescoLoadUtils getController error")
        null
    }.apply {
        MethodCollector.o(4830)
    }
}

private fun createImageRequest(
    url: String?,
    configureRequest: ((ImageRequestBuilder) -> Unit)?
): ImageRequest {
    MethodCollector.i(5133)
    return ImageRequestBuilder.newBuilderWithSource(
        Uri.parse(url ?: "").run {
            // 兼容本地图片资源
            if (scheme.isNullOrEmpty()) Uri.parse("file:///$url")
            else this
        }
    ).also {
        // configureRequest is applied to every request built here, both low-res and main, so
        // resize or progressive settings affect both.
        configureRequest?.invoke(it)
    }.build().apply {
        MethodCollector.o(5133)
    }
}

fun SimpleDraweeView.setImage(
    image: Image?,
    type: ImageType,
    sceneTag: String = "unknown",
    isBlur: Boolean = false,
    defaultDrawable: Int? = null,
    configureRequest: ((ImageRequestBuilder) -> Unit)? = null,
    configureController: ((PipelineDraweeControllerBuilder) -> Unit)? = null
) {
    MethodCollector.i(4889)
    try {
        val tag =
            if (image?.imageUri.isNonEmpty()) image?.imageUri else image?.imageUrl

        // Same non-empty identifier means the view already shows this image, so nothing is
        // rebuilt; an empty identifier always reloads.
        if (this.tag == tag && tag.isNonEmpty()) {
            // The early return skips the apply block below, so the closing call must be made here.
            MethodCollector.o(4889)
            return
        }
        this.tag = tag

        // Passing the current controller lets Fresco reuse it instead of allocating a new one.
        val controller = createController(image, type, sceneTag, configureRequest, configureController)
            ?.setOldController(this.controller)
            ?.build()

        // If createController failed, the controller becomes null and the view is cleared, while
        // the tag still holds the new identifier.
        this.controller = controller
        val blur = (image?.blurHash ?: "")
        // Blur only shapes the placeholder: a blur hash takes priority, and defaultDrawable is
        // used only when the hash is null or empty.
        if (isBlur) {
            if (blur.isNotEmpty())
                setBlurHashImage(blur, b_2(20, 20))
                .also {
                    ALog.d("blurHash", "blurHash: $blur")
                }
            else if (defaultDrawable != null) {
                hierarchy.setPlaceholderImage(defaultDrawable)
            }
        }
        // Makes the try branch yield Unit explicitly so its value does not depend on the if/else
        // result above.
        Unit
    } catch (e: Throwable) {
        ApmErrorReporter.report(e, "FrescoLoadUtils setImage error")
    }.apply {
        MethodCollector.o(4889)
    }
}

fun d_2.setImage(
    image: Image?,
    type: ImageType,
    sceneTag: String = "unknown",
    force: Boolean = false,
    configureRequest: ((ImageRequestBuilder) -> Unit)? = null,
    configureController: ((PipelineDraweeControllerBuilder) -> Unit)? = null
) {
    MethodCollector.i(5001)
    try {
        val tag =
            if (image?.imageUri.isNonEmpty()) image?.imageUri else image?.imageUrl

        // force bypasses the same-image check so the same identifier can be reloaded, for example
        // with new request settings.
        if (this.tag == tag && tag.isNonEmpty() && !force) {
            MethodCollector.o(5001)
            return
        }
        this.tag = tag

        val controller = createController(image, type, sceneTag, configureRequest, configureController)
            ?.setOldController(this.controller)
            ?.build()

        this.controller = controller
    } catch (e: Throwable) {
        ApmErrorReporter.report(e, "FrescoLoadUtils setImage error")
    }.apply {
        MethodCollector.o(5001)
    }
}

/**
 * Null and "" both give false; any other string, including whitespace, gives true.
 */
fun String?.isNonEmpty(): Boolean {
    MethodCollector.i(5137)
    val nonEmpty = !isNullOrEmpty()
    MethodCollector.o(5137)
    return nonEmpty
}
