/*
 * Loads an image into a view through a Fresco controller. When the final image arrives, it derives
 * the image's width-to-height ratio, clamped into a caller-given range, and passes it to a
 * callback. The first overload's callback writes that ratio into the view's ConstraintLayout
 * dimensionRatio, so the view's shape follows the image. parseUri turns the path string into the
 * request Uri, and clampAspectRatio does the arithmetic.
 */
package com.bytedance.flow.butterfly.imageviewer

import android.graphics.drawable.Animatable
import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.d_2
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder

private val aspectRatioApply: (imageView: d_2, aspectRatio: Float, width: Int, height: Int) -> Unit =
    { imageView, aspectRatio, _, _ ->
        val layoutParams = imageView.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams != null) {
            // dimensionRatio takes a string, so the float is written in its toString form, for
            // example 0.75 becomes "0.75".
            layoutParams.dimensionRatio = aspectRatio.toString()
            // The params are assigned back because editing the object in place does not make the
            // view request a new layout.
            imageView.layoutParams = layoutParams
        }
    }

/**
 * 计算图片宽高比，确保在合法范围内
 * @param width 图片实际宽度
 * @param height 图片实际高度
 * @param minRatio 最小宽高比
 * @param maxRatio 最大宽高比
 * @return 有效的宽高比在minRatio和maxRatio之间
 */
internal fun calculateAspectRatio(
    width: Int,
    height: Int,
    minRatio: Float,
    maxRatio: Float
): Float {
    // The image's own size gives the ratio, and the two bounds limit it.
    return clampAspectRatio(width, height, minRatio, maxRatio)
}

fun d_2.setImageWithAspectRatio(
    url: String,
    actualMinRatio: Float,
    actualMaxRatio: Float,
    layout: ConstraintLayout?
) {
    MethodCollector.i(4779)
    // If the view's params are not ConstraintLayout.LayoutParams, the cast yields null and the
    // ratio is dropped without changing the view.
    setImageWithAspectRatio(url, actualMinRatio, actualMaxRatio) { imageView, aspectRatio, _, _ ->
        val layoutParams = imageView.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams != null) {
            layoutParams.dimensionRatio = aspectRatio.toString()
            imageView.layoutParams = layoutParams
        }
    }
    MethodCollector.o(4779)
}

fun d_2.setImageWithAspectRatio(
    url: String,
    actualMinRatio: Float,
    actualMaxRatio: Float,
    aspectRatioApply: (imageView: d_2, aspectRatio: Float, width: Int, height: Int) -> Unit
) {
    MethodCollector.i(4800)
    // The listener is the only path by which the ratio reaches aspectRatioApply. A null imageInfo
    // ends the callback with no call, and a failure is only printed, so in both cases the layout
    // keeps its previous shape.
    val controllerListener = object : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            imageInfo ?: return
            // Example: a 1080x1920 image gives 0.5625; with bounds 0.75..2.0 the result is 0.75.
            val aspectRatio = calculateAspectRatio(imageInfo.width, imageInfo.height, actualMinRatio, actualMaxRatio)
            aspectRatioApply.invoke(this@setImageWithAspectRatio, aspectRatio, imageInfo.width, imageInfo.height)
        }

        override fun onFailure(id: String, throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    val controller = getController()
    // The decode is capped at screen width and height. Passing the current controller to
    // setOldController lets Fresco reuse it instead of building a new one.
    val newController = Fresco.newDraweeControllerBuilder()
        .setImageRequest(
            ImageRequestBuilder.newBuilderWithSource(parseUri(url))
                .setLocalThumbnailPreviewsEnabled(true)
                .setResizeOptions(
                    ResizeOptions(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
                ).build()
        )
        .setControllerListener(controllerListener)
        .setOldController(controller)
        .build()
    setController(newController)
    MethodCollector.o(4800)
}

/**
 * 把 content uri、网络地址或本地文件路径转换为 Uri
 */
fun parseUri(imgPath: String?): Uri {
    var imageUri: Uri
    if (isContentUri(imgPath)) {
        imageUri = Uri.parse(imgPath)
    } else if (imgPath == null) {
        imageUri = Uri.EMPTY
    } else if (imgPath.startsWith("http")) {
        imageUri = Uri.parse(imgPath)
    } else {//file
        imageUri = Uri.parse("file://$imgPath")
    }
    return imageUri
}

private fun isContentUri(uri: String?): Boolean {
    // Null or empty strings are rejected before parsing.
    if (uri.isNullOrEmpty()) return false
    // Any exception from parsing counts as "not a content URI".
    return try {
        "content" == Uri.parse(uri)?.scheme
    } catch (e: Exception) {
        false
    }
}

private fun clampAspectRatio(
    width: Int,
    height: Int,
    minRatio: Float,
    maxRatio: Float
): Float {
    // The ratio is float division. A zero height gives Infinity, which clamps to maxRatio, while
    // 0/0 gives NaN, which fails both comparisons and is returned unchanged.
    val aspectRatio = width.toFloat() / height
    return when {
        aspectRatio < minRatio -> minRatio
        aspectRatio > maxRatio -> maxRatio
        else -> aspectRatio
    }
}
