/*
 * Produces a square avatar bitmap from an Image. getCutAvatar first looks for a PNG in the app
 * cache directory. On a miss it loads the middle-size URL through Fresco, runs AIKit's
 * processStroke on the bitmap, enlarges and crops the result, and writes it back to the cache. The
 * cache name comes from the image URI, so later calls for the same URI skip both loading and
 * processing. Loading and processing run on the IO dispatcher, while the cache read and write
 * happen in the caller's context.
 */
package com.fenleza.business.home.creation.tab.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.graphics.drawable.toBitmap
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.aiKit.AIKit
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.utils.getMiddleImageUrl
import com.ss.android.agilelogger.ALog
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CreationBorderAvatarUtil {

    // Enlarges the bitmap by 5% and crops a horizontally centered square from its top
    private fun Bitmap.scaleAndCropSquare(): Bitmap {
        // Example: 1000x1200 scales to 1050x1260, newLeft = 25, and the crop is the top 1000x1000.
        // If the height is under about 95% of the width, the square runs past the bottom,
        // createBitmap throws, and the uncropped bitmap is returned.
        try {
            val bitmapHeight = this.height
            val bitmapWidth = this.width
            val scaledWidth = (bitmapWidth * 1.05).toInt()
            val scaledBitmap = Bitmap.createScaledBitmap(
                this, scaledWidth, (bitmapHeight * 1.05).toInt(), true
            )
            val newLeft = (scaledWidth - bitmapWidth) / 2
            return Bitmap.createBitmap(scaledBitmap, newLeft, 0, bitmapWidth, bitmapWidth)
        } catch (e: Exception) {
            ALog.e("CreationBorderAvatarUtil",e.message)
        }
        return this
    }

    /* 从缓存中读取头像 */
    private fun loadCachedAvatar(fileName: String): Bitmap? {
        // fileName 为领域文件资源标识符
        val f = File(DisplayUtils.getAppContext().cacheDir, "$fileName.png")
        // A missing file returns null, which sends the caller on to a full load.
        if (f.exists()) {
            return BitmapFactory.decodeFile(f.path)
        }
        return null
    }

    /* 保存头像到缓存 */
    private fun saveBitmapToCache(bitmap: Bitmap, fileName: String): Boolean {
        // fileName 为领域文件资源标识符
        val f = File(DisplayUtils.getAppContext().cacheDir, "$fileName.png")
        // Writes a lossless PNG; any I/O error is printed and reported as false instead of being
        // thrown.
        try {
            f.outputStream()
                .use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private suspend fun getWhiteBoardCutAvatar(imageUrl: String): Bitmap? = withContext(Dispatchers.IO) {
        loadBitmap(imageUrl)?.let { cuttedBitmap ->
            val scaleForDifferentResolution = cuttedBitmap.width / 1152f
            val resultBitmap = AIKit().processStroke(cuttedBitmap, 26.0 * scaleForDifferentResolution, 0.001)
            // After this line only resultBitmap is used.
            cuttedBitmap.recycle() // free the source bitmap's memory
            resultBitmap.scaleAndCropSquare()
        }
    }

    /**
     * Bridges Fresco's callback to a suspend call, resuming once with a Bitmap or with null when
     * no drawable comes back.
     */
    suspend fun loadBitmap(imageUrl: String): Bitmap? = suspendCoroutine { continuation ->
        FrescoUtils.loadDrawable(imageUrl) {
            continuation.resumeWith(Result.success(it?.toBitmap()))
        }
    }

    suspend fun Image.getCutAvatar(): Bitmap? {
        // Slashes are removed so the URI makes one flat file name; "a/b/c" becomes "abc".
        val cacheName = this.imageUri.replace("/", "")
        loadCachedAvatar(cacheName)?.let {
            return it
        }
        // A null middle URL ends the call with null and writes nothing to the cache.
        val imageUrl = this.getMiddleImageUrl()
        val purgedBitmap = getWhiteBoardCutAvatar(imageUrl ?: return null)
        // A failed cache write is ignored; the processed bitmap is still returned.
        purgedBitmap?.let {
            saveBitmapToCache(it, cacheName)
        }
        return purgedBitmap
    }
}
