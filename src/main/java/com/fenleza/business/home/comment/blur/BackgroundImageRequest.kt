/*
 * A Fresco postprocessor that shrinks the source bitmap by a fixed factor and box-blurs the
 * smaller copy. The cache key joins the name with the id, so each id keeps its own cached result.
 * `process` draws the source, blurs it, then hands back a new reference while closing its own.
 */
package com.fenleza.business.home.comment.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import com.bytedance.services.apm.api.ApmErrorReporter
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.nativecode.NativeBlurFilter
import com.facebook.imagepipeline.request.Postprocessor

/**
 * Downscales the comment panel background bitmap and blurs it.
 */
class BackgroundImageRequest(private val id: String) : Postprocessor {

    /**
     * Both sides are divided by this with integer division, so a 1080x1921 source gives a 270x480
     * output.
     */
    private val downScale = 4

    override fun getName(): String {
        return "comment_panel_bg_blur"
    }

    override fun getPostprocessorCacheKey(): CacheKey {
        // With id "a", the key is comment_panel_bg_blur_a.
        return SimpleCacheKey("${getName()}_$id")
    }

    override fun process(
        sourceBitmap: Bitmap,
        bitmapFactory: PlatformBitmapFactory
    ): CloseableReference<Bitmap> {
        var result: CloseableReference<Bitmap>? = null
        // downscale
        val outputBitmap =
            bitmapFactory.createBitmap(sourceBitmap.width / downScale, sourceBitmap.height / downScale)
        try {
            val outBitmap = outputBitmap.get()

            val canvas = Canvas(outBitmap)
            val dst = Rect(0, 0, outBitmap.width, outBitmap.height)
            canvas.drawBitmap(sourceBitmap, null, dst, Paint())

            // blur
            val startTime = System.nanoTime()
            // Blurs outBitmap in place with one iteration at radius 40, applied at the reduced
            // size.
            NativeBlurFilter.iterativeBoxBlur(outBitmap, 1, 40)
            // Nanoseconds divided by 1,000,000 give milliseconds, so 2,500,000 ns logs as 2.5ms.
            val costTime = (System.nanoTime() - startTime) / 1_000_000.0f
            Log.d("CommentBgBlurPostProcessor", "cost: $id > ${costTime}ms")

            // Take a second reference before finally closes the original, so the caller owns the
            // returned bitmap. On any failure the source is given back unblurred.
            result = CloseableReference.cloneOrNull(outputBitmap)
        } catch (e: Throwable) {
            // Errors from drawing or blurring are reported here, and result stays null.
            ApmErrorReporter.reportException(e)
        } finally {
            CloseableReference.closeSafely(outputBitmap)
        }

        return result ?: bitmapFactory.createBitmap(sourceBitmap)
    }

}
