/*
 * Acts as a Fresco postprocessor that shrinks the decoded image, box-blurs it in native code and
 * can then run a per-pixel filter over the result. process delegates to blur and takes the
 * base-class result whenever blur returns null, which happens on missing inputs, a source over
 * 1500×2500 or any thrown error. Stage timings reach performanceCallback only on the blurred path.
 * The cache key is built from getName and cacheId, so Fresco can reuse a postprocessed result for
 * the same cacheId.
 */
package com.bytedance.flow.butterfly.widget.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.services.apm.api.ApmErrorReporter
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.nativecode.NativeBlurFilter
import com.facebook.imagepipeline.request.BasePostprocessor
import com.ss.android.agilelogger.ALog

/**
 * downsampleFactor divides both output dimensions; blurRadius and blurIterations go to the native
 * filter without being clamped here.
 */
class BlurPostProcessor(
    private val sceneTag: String,
    private val cacheId: String,
    private val downsampleFactor: Int = 4,
    private val blurRadius: Int,
    private val blurIterations: Int = 3,
    private val skipCacheWhenLocal: Boolean = false,
    private val reduceRatio: RectF = RectF(0f, 0f, 1f, 1f),
    private val pixelFilter: PixelFilter? = null,
    private val performanceCallback: (
        copyBitmapStartTime: Long,
        copyBitmapEndTime: Long,
        blurEndTime: Long,
        processColorEndTime: Long,
        blurRadius: Int,
        blurIterations: Int
    ) -> Unit
) : BasePostprocessor() {

    /**
     * Copies the whole bitmap into one int array, lets the filter rewrite each pixel using its
     * coordinates in the downsampled bitmap, and writes everything back in one call. This costs
     * width×height ints, e.g. 300×500 = 150,000.
     */
    private fun applyPixelFilter(bitmap: Bitmap) {
        if (pixelFilter == null) return

        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        for (x in 0 until width) {
            for (y in 0 until height) {
                // Row-major index: pixel (x, y) sits at y*width + x, which matches the stride
                // passed to getPixels.
                val index = y * width + x
                pixels[index] = pixelFilter.filterPixel(pixels[index], x, y, width, height)
            }
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    // Where the blur gives nothing, the image pipeline gets the source's plain copy.
    override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> =
        blur(sourceBitmap, bitmapFactory) ?: super.process(sourceBitmap, bitmapFactory)

    private fun blur(sourceBitmap: Bitmap?, bitmapFactory: PlatformBitmapFactory?): CloseableReference<Bitmap>? {
        if (sourceBitmap == null) return null
        if (bitmapFactory == null) return null
        // A factor of zero would divide by zero, and a negative factor would give negative sizes.
        if (downsampleFactor < 1) return null
        // Example: a 1200×2000 source with factor 4 gives a 300×500 output bitmap.
        val scaledWidth = sourceBitmap.width / downsampleFactor
        val scaledHeight = sourceBitmap.height / downsampleFactor
        val bitmapRef = bitmapFactory.createBitmap(scaledWidth, scaledHeight)
        return try {
            val copyBitmapStartTime = System.nanoTime()
            val outputBitmap = bitmapRef.get()
            val canvas = Canvas(outputBitmap)

            // 控制、减少要模糊的区域大小
            val rectSrc = Rect(
                (sourceBitmap.width * reduceRatio.left).toInt(),
                (sourceBitmap.height * reduceRatio.top).toInt(),
                (sourceBitmap.width * reduceRatio.right).toInt(),
                (sourceBitmap.height * reduceRatio.bottom).toInt()
            )

            // rectSrc maps reduceRatio onto source pixels, e.g. (0, 0, 1, 0.5) on 1200×2000 gives
            // (0, 0, 1200, 1000). That region is scaled to fill the whole output, so a partial
            // ratio also stretches it.
            val rectDst = Rect(0, 0, outputBitmap.width, outputBitmap.height)
            ALog.i(
                "BFBlurDraweeView",
                sceneTag + ": sourceBitmap: " + sourceBitmap.width.toString() + "w , " +
                    "" + sourceBitmap.height.toString() + "h " +
                    ",rectSrc: $rectSrc, rectDst: $rectDst" +
                    " , colorSpace: ${sourceBitmap.config}"
            )

            // Larger sources are neither drawn nor blurred. The source's plain copy is used instead,
            // and no timings are reported.
            if (sourceBitmap.width <= 1500 && sourceBitmap.height <= 2500) {
                // Drawing into rectDst performs the downscale; the size check above tested the
                // whole source, not just rectSrc.
                canvas.drawBitmap(sourceBitmap, rectSrc, rectDst, Paint())

                val blurStartTime = System.nanoTime()
                // Blurs outputBitmap in place.
                NativeBlurFilter.iterativeBoxBlur(
                    outputBitmap,
                    blurIterations,
                    blurRadius
                )
                val blurEndTime = System.nanoTime()
                ALog.i(
                    "BFBlurDraweeView",
                    sceneTag + ": blurIterations : ${blurIterations}" + ", blurRadius:$blurRadius"
                )
                // The filter runs after the blur, so its changes, such as a fade, are not softened
                // by it.
                applyPixelFilter(outputBitmap)
                val processColorEndTime = System.nanoTime()

                performanceCallback(
                    copyBitmapStartTime,
                    blurStartTime,
                    blurEndTime,
                    processColorEndTime,
                    blurRadius,
                    blurIterations
                )
            } else {
                ALog.i(
                    "BFBlurDraweeView",
                    "error: sourceBitmap is too large"
                )
                // Returning here still runs finally, which releases the output bitmap.
                return null
            }
            // cloneOrNull gives the caller its own reference; finally then closes this method's
            // original, so the bitmap stays alive only through the clone.
            CloseableReference.cloneOrNull(bitmapRef)
        } catch (e: Throwable) {
            // Any failure, including Errors and exceptions from the callback, is reported and
            // turned into null so process falls back.
            ApmErrorReporter.reportException(e)
            null
        } finally {
            CloseableReference.closeSafely(bitmapRef)
        }
    }

    /**
     * Also used as the prefix of the cache key.
     */
    override fun getName(): String = "common_blur"

    /**
     * 缓存key
     */
    override fun getPostprocessorCacheKey(): CacheKey? {
        val infoService = ServiceLocator.getService(AppInfoService::class)
        // 本地环境且要求跳过缓存时不提供缓存key
        if (infoService?.isLocal == true && skipCacheWhenLocal) {
            // With a null key, Fresco does not cache the postprocessed result.
            return null
        }
        // Only the name and cacheId form the key, so requests with the same cacheId share one
        // cached result whatever their radius, iterations, ratio or filter.
        return SimpleCacheKey(getName() + "_" + cacheId).also {
            ALog.d("BFBlurDraweeView", "key : $it")
        }
    }

}
