/*
 * Chainable SimpleDraweeView helpers that set placeholder, failure and rounding on the view's
 * hierarchy and load an Image at a chosen size by delegating to setImage. Hierarchy setters wrap
 * their work in runCatching so a failure is dropped and the view is still returned for chaining.
 * Each size loader passes a fixed ImageType; loadImageWithSize also adds progressive rendering and
 * square resize options to every request it builds.
 */
package com.bytedance.flow.butterfly.imageviewer

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue

import butterfly.api.common.resource.kotlin.Image

import com.bytedance.flow.butterfly.resources.ResourceIds
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions

// 获取颜色
// 从主题属性中获取颜色值
fun Context.resolveColorAttr(attrResId: Int): Int {
    MethodCollector.i(5430)
    val typedValue = TypedValue()
    // getColor(0, 0) yields 0 when the attribute does not resolve; finally recycles the typed
    // array even though the try block returns.
    this.obtainStyledAttributes(typedValue.data, intArrayOf(attrResId)).let {
        try {
            return it.getColor(0, 0)
        } finally {
            it.recycle()
            MethodCollector.o(5430)
        }
    }
}

/**
 * 设置当前主题下的默认占位图
 */
fun SimpleDraweeView.setColorPlaceholder(): SimpleDraweeView {
    MethodCollector.i(4839)
    runCatching {
        // Uses one theme colour for both placeholder and failure, so a failed load looks the same
        // as a pending one.
        val defColor = context.resolveColorAttr(ResourceIds.LayoutIds.layoutId)
        hierarchy.setPlaceholderImage(ColorDrawable(defColor))
        hierarchy.setFailureImage(ColorDrawable(defColor))
    }
    MethodCollector.o(4839)
    return this
}

/**
 * 设置图片圆角
 */
fun SimpleDraweeView.setRoundingRadius(dr: Float): SimpleDraweeView {
    MethodCollector.i(4899)
    runCatching {
        // Replaces any existing rounding params, for example a circle setting, with fixed corner
        // radii.
        hierarchy.roundingParams = RoundingParams.fromCornersRadius(dr)
    }
    MethodCollector.o(4899)
    return this
}

/**
 * 设置本地资源为占位图与加载失败图
 */
fun SimpleDraweeView.setPlaceholderResId(resId: Int): SimpleDraweeView {
    MethodCollector.i(4796)
    runCatching {
        // A single resource serves as both placeholder and failure image.
        hierarchy.setPlaceholderImage(resId)
        hierarchy.setFailureImage(resId)
    }
    MethodCollector.o(4796)
    return this
}

/**
 * 加载小图
 */
fun SimpleDraweeView.loadSmallImage(image: Image?, sceneTag: String = "unknown"): SimpleDraweeView {
    MethodCollector.i(4954)
    // Uses setImage defaults: no blur, no placeholder and no extra request or controller settings.
    setImage(image, ImageType.SMALL, sceneTag)
    MethodCollector.o(4954)
    return this
}

/**
 * 加载小图，具备渐近渲染能力
 * 默认按照方形(36dp)缩略图加载
 * @param image 图片
 * @param sceneTag 场景 Tag
 */
fun SimpleDraweeView.loadImageWithSize(
    image: Image?,
    size: Int = DimensionUtils.dpToPx(36),
    sceneTag: String = "unknown"
) {
    MethodCollector.i(5321)
    // The lambda runs on both the low-res and main requests, so both decode at size by size
    // pixels; unlike the other loaders this returns nothing and cannot be chained.
    setImage(
        image,
        ImageType.SMALL,
        sceneTag,
        configureRequest = {
            it.setProgressiveRenderingEnabled(true)
            it.setResizeOptions(ResizeOptions(size, size))
        }
    )
    MethodCollector.o(5321)
}

/**
 * 加载中图
 */
fun SimpleDraweeView.loadMiddleImage(image: Image?, sceneTag: String = "unknown"): SimpleDraweeView {
    MethodCollector.i(5080)
    // MIDDLE falls back to larger variants, then to the largest available one, when no middle URL
    // exists.
    setImage(image, ImageType.MIDDLE, sceneTag)
    MethodCollector.o(5080)
    return this
}

/**
 * 加载大图
 */
fun SimpleDraweeView.loadLargeImage(image: Image?, sceneTag: String = "unknown"): SimpleDraweeView {
    MethodCollector.i(5200)
    // LARGE selects large or original when present, otherwise the last variant in the map.
    setImage(image, ImageType.LARGE, sceneTag)
    MethodCollector.o(5200)
    return this
}
