/*
 * Fresco postprocessor that crops the decoded bitmap's top-left corner by the offsets in size. The
 * first value is the left offset and the second is the top offset. Without size, or when cropping
 * throws, it returns an uncropped copy made by the bitmap factory.
 */
package com.bytedance.flow.butterfly.imageviewer

import android.graphics.Bitmap
import com.ss.android.agilelogger.ALog
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.request.BasePostprocessor

class ResizePostprocessor(
    private val size: Pair<Int, Int>?
) : BasePostprocessor() {

    override fun process(bitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> {
        try {
            // Example: a 1000x800 bitmap with size (100, 50) yields a 900x750 bitmap starting at
            // x=100, y=50. Offsets larger than the bitmap give a non-positive size, which throws
            // and is caught below.
            if (size != null && bitmap != null) {
                val left = size.first
                val top = size.second
                // 按 size 给出的偏移裁掉左上部分
                return (
                    bitmapFactory?.createBitmap(bitmap, left, top, bitmap.width - left, bitmap.height - top)
                )!!
            }
        } catch (e: Exception) {
            ALog.e("loadImage_process_crash", "${e.message}")
        }
        // This uncropped copy is used when size is null or the crop failed.
        return bitmapFactory?.createBitmap(bitmap)!!
    }
}
