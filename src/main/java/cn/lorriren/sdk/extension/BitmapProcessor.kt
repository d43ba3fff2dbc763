/*
 * Turns an image file into raw pixel bytes plus size and row stride, shrinking it by an integer
 * sample factor taken from a size limit. getBitmapInfo picks the path. JPEG files whose sample is
 * at most 8 go to the native decoder loaded in init. Every other file, and any native failure,
 * goes through the two-pass platform decode in getBitmap. That decode reads the bounds first, then
 * decodes with the factor from calculateSample, and handlePreferConfig decodes again if the result
 * is not ARGB_8888, after which getBytes copies the pixels out.
 */
package cn.lorriren.sdk.extension

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.bytedance.flow.butterfly.m.ButterflyLogger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import kotlin.math.ceil

object BitmapProcessor {

    const val TAG = "BitmapProcessor"

    const val QUALITY = 100 //Bitmap.compress时的质量参数

    /**
     * A failed load is only logged, so a later native decode throws UnsatisfiedLinkError, which
     * the catch in getBitmapInfo turns into the platform fallback.
     */
    init {
        try {
            System.loadLibrary("ec_jpeg_decoder")
            Log.v(TAG, "load ep-coder.so success")
        } catch (t: UnsatisfiedLinkError) {
            ButterflyLogger.error(TAG + "->hook", "load ep-coder.so fail!!!")
            Log.e(TAG, "load ep-coder.so fail!!!")
        }
    }

    /**
     * A bitmap that is not ARGB_8888 is compressed to JPEG at full quality and decoded again with
     * ARGB_8888 preferred. Since JPEG has no alpha channel, transparency does not survive this
     * step. inSampleSize is reset to 1 because the input is already downsampled. A null input is
     * returned unchanged.
     */
    private fun handlePreferConfig(originBitmap: Bitmap?, decodeOptions: BitmapFactory.Options): Bitmap? {
        var decodeBitmap: Bitmap? = originBitmap
        if (originBitmap != null && originBitmap.config != Bitmap.Config.ARGB_8888) {
            Log.d(TAG, "originBitmap.config: ${originBitmap.config}")

            val buffer = ByteArrayOutputStream()
            originBitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, buffer)
            val inputStream = ByteArrayInputStream(buffer.toByteArray())
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
            decodeOptions.inSampleSize = 1
            decodeBitmap = BitmapFactory.decodeStream(inputStream, null, decodeOptions)
            if (decodeBitmap != null) {
                Log.d(TAG, "decodeBitmap.config: ${decodeBitmap.config}")
            }
        }
        return decodeBitmap
    }

    /**
     * Divides the longer side by the limit and rounds up, so 4000x3000 with a limit of 1080 gives
     * 3.70, which becomes 4. Sides within the limit, including the -1 bounds of an unreadable
     * file, give 1. The platform decoder rounds the sample down to a power of two, so a 3 decodes
     * at half size.
     */
    fun calculateSample(originWidth: Int, originHeight: Int, sizeLimit: Int): Int {
        val max: Int = if (originHeight > originWidth) originHeight else originWidth
        if (max > sizeLimit) {
            var e = max.toFloat() / sizeLimit
            e = ceil(e.toDouble()).toFloat()
            return e.toInt()
        }
        return 1
    }

    // jni method
    private external fun decode(bitmapPath: String, sizeLimit: Int): BitmapInfo


    /**
     * 使用系统编码
     */
    fun getBitmap(filePath: String, sizeLimit: Int): Bitmap? {
        val start = System.currentTimeMillis()
        val option = BitmapFactory.Options()
        option.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeFile(filePath, option)
        val originWidth = option.outWidth
        val originHeight = option.outHeight
        Log.d(TAG, "originWidth: $originWidth, originHeight: $originHeight")
        Log.d(TAG, "decodeFile cost: ${System.currentTimeMillis() - start}")

        option.inJustDecodeBounds = false
        option.inSampleSize = calculateSample(originWidth, originHeight, sizeLimit)
        option.inPreferredConfig = Bitmap.Config.ARGB_8888
        // ARGB_8888 is only a preference, which is why handlePreferConfig checks the config
        // actually produced. A file that cannot be decoded yields null here, and null is also the
        // return value.
        val originBitmap = BitmapFactory.decodeFile(filePath, option)
        return handlePreferConfig(originBitmap, option)
    }

    /**
     * The sample is computed from the width and height the caller passes in, not from the file
     * itself. The native decoder receives sizeLimit rather than that sample.
     */
    fun getBitmapInfo(filePath: String, originWidth: Int, originHeight: Int, sizeLimit: Int): BitmapInfo {
        val sample: Int = calculateSample(originWidth, originHeight, sizeLimit)
        try {
            // The suffix check is case-sensitive, so a name ending in "JPG" takes the platform
            // path.
            val isJpeg = filePath.endsWith("jpg") || filePath.endsWith("jpeg") //是否为jpeg格式的文件
            if (sample <= 8 && isJpeg) {
                //jpeg 且采样率不超过 8 时使用 jni 解码
                return decode(filePath, sizeLimit)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val bitmap: Bitmap? = getBitmap(filePath, sizeLimit)
        // If decoding fails or the bitmap is recycled, the result has a null buffer and zero
        // sizes.
        val bitmapInfo = BitmapInfo()
        if (bitmap != null && !bitmap.isRecycled) {
            bitmapInfo.buffer = getBytes(bitmap)
            bitmapInfo.width = bitmap.width
            bitmapInfo.height = bitmap.height
            // rowBytes can be larger than width times bytes per pixel, so callers should step
            // through rows using stride.
            bitmapInfo.stride = bitmap.rowBytes
        }
        return bitmapInfo
    }

    /**
     * The buffer is sized to byteCount, so a 100x50 ARGB_8888 bitmap takes 100 * 50 * 4 = 20000
     * bytes. A heap ByteBuffer lets array() return all of those bytes.
     */
    fun getBytes(bitmap: Bitmap): ByteArray {
        val buffer = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(buffer)
        return buffer.array()
    }

}
