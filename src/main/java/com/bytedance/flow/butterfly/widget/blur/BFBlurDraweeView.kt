/*
 * Shows an image through Fresco with a box blur applied by a postprocessor. Blur radius and
 * iteration count come from XML attributes at construction and can later be replaced by
 * configParams; both paths clamp them to 1–300 and 1–8. loadImage reads the current fields, builds
 * a BlurPostProcessor from them and installs a new controller, so configParams has to be called
 * before loadImage for its values to apply to that load. The companion fields are shared by every
 * instance and take the place of the per-view values only when useSharedParams is true.
 */
package com.bytedance.flow.butterfly.widget.blur

import android.content.Context
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.bytedance.flow.butterfly.platform_xspace.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.agilelogger.ALog

/**
 * 图片模糊处理组件
 */
class BFBlurDraweeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SimpleDraweeView(context, attrs, defStyleAttr), BlurConfigurable {

    /**
     * Shared by all instances: every configParams call writes radius and iterations here, and
     * loadImage reads them only when useSharedParams is true.
     */
    companion object {
        private var sharedRadius = 200 // 默认值
        private var sharedIterations = 3
        private var useSharedParams = false
    }

    var viewCache = mutableMapOf<Int, View>()

    // 缓存标识
    private var cacheId: String? = null

    private var blurRadius = 10

    private var iterations = 3

    /**
     * Fractions of the source bitmap (left, top, right, bottom) that get blurred; the default
     * covers the whole image.
     */
    private var reduceRatio = RectF(0f, 0f, 1f, 1f)

    /**
     * Null means blur only, with no per-pixel pass.
     */
    private var pixelFilter: PixelFilter? = null

    /**
     * Must stay below the field declarations: Kotlin runs property initializers and init blocks in
     * source order, so moving it up would let the defaults 10 and 3 overwrite the XML values.
     */
    init {
        applyAttributes(context, attrs)
    }

    /**
     * 模糊处理性能日志打点
     */
    private object PerformanceLogger : (Long, Long, Long, Long, Int, Int) -> Unit {
        override fun invoke(
            copyBitmapStartTime: Long,
            copyBitmapEndTime: Long,
            blurEndTime: Long,
            processColorEndTime: Long,
            blurRadius: Int,
            blurIterations: Int
        ) {
            // Inputs are System.nanoTime values, so dividing by 1,000,000 gives milliseconds, e.g.
            // 2,500,000 ns gives 2.5ms. The second argument is the blur start time, so the copy
            // figure covers canvas setup, logging and drawing.
            val copyBitmapCost = (copyBitmapEndTime - copyBitmapStartTime) / 1_000_000F
            val blurCost = (blurEndTime - copyBitmapEndTime) / 1_000_000F
            val processColorCost = (processColorEndTime - blurEndTime) / 1_000_000F
            val totalCost = (processColorEndTime - copyBitmapStartTime) / 1_000_000F
            ALog.d(
                "BFBlurDraweeView",
                "copyBitmap cost: ${copyBitmapCost}ms" +
                    "\nblur cost: ${blurCost}ms" +
                    "\nprocess color cost: ${processColorCost}ms" +
                    "\ntotal:  ${totalCost}ms"
            )
        }
    }

    /**
     * 初始化配置属性
     *
     * @param attrs 属性集
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BFNativeBlurView)
        val radius = typedArray.getInt(R.styleable.BFNativeBlurView_blurRadius, 10)
        val iteration = typedArray.getInt(R.styleable.BFNativeBlurView_blurIterations, 3)
        typedArray.recycle()

        blurRadius = radius
        iterations = iteration
        // Clamp to 1..300 and 1..8, e.g. an XML radius of 500 becomes 300 and 0 iterations become
        // 1.
        if (blurRadius < 1) {
            blurRadius = 1
        }
        if (blurRadius > 300) {
            blurRadius = 300
        }
        if (iterations < 1) {
            iterations = 1
        }
        if (iterations > 8) {
            iterations = 8
        }
    }

    override fun configParams(
        blurRadius: Int,
        iterations: Int,
        cacheId: String?,
        reduceRatio: RectF?,
        pixelFilter: PixelFilter?
    ) {
        this.blurRadius = blurRadius
        this.iterations = iterations
        if (this.blurRadius < 1) {
            this.blurRadius = 1
        }
        if (this.blurRadius > 300) {
            this.blurRadius = 300
        }
        if (this.iterations < 1) {
            this.iterations = 1
        }
        if (this.iterations > 8) {
            this.iterations = 8
        }

        sharedRadius = blurRadius
        sharedIterations = iterations
        // A null cacheId or reduceRatio keeps the earlier value, whereas a null pixelFilter clears
        // any previous filter.
        if (cacheId != null) {
            this.cacheId = cacheId
        }

        if (reduceRatio != null) {
            this.reduceRatio = reduceRatio
        }

        this.pixelFilter = pixelFilter
    }

    fun loadImage(url: String?, sceneTag: String) {
        // A null or empty URL leaves the current controller and image untouched.
        if (url.isNullOrEmpty()) return

        // With no cacheId, the URL itself feeds the postprocessor cache key.
        val cacheKey = if (cacheId.isNullOrEmpty()) {
            url
        } else {
            cacheId!!
        }

        val actualRadius = if (useSharedParams) sharedRadius else blurRadius
        val actualIterations = if (useSharedParams) sharedIterations else iterations

        // Skipping the cache in a local environment is tied to useSharedParams.
        val blurPostprocessor = BlurPostProcessor(
            sceneTag = sceneTag,
            cacheId = cacheKey,
            blurRadius = actualRadius,
            blurIterations = actualIterations,
            skipCacheWhenLocal = useSharedParams,
            reduceRatio = reduceRatio,
            pixelFilter = pixelFilter,
            performanceCallback = PerformanceLogger
        )
        // setOldController lets Fresco reuse the existing controller rather than build a fresh one
        // for each load.
        setController(
            Fresco.newDraweeControllerBuilder().setImageRequest(
                ImageRequestBuilder.newBuilderWithSource((Uri.parse(url)))
                    .setPostprocessor(blurPostprocessor)
                    .build()
            )
                .setOldController(this.controller)
                .build()
        )
    }
}
