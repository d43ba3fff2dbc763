/*
 * Writes a bitmap into an upload_images folder under the external cache directory and returns the
 * file's absolute path, or null when compression reports failure or any exception is thrown.
 */
package com.bytedance.flow.butterfly.imageUploader

import android.graphics.Bitmap
import com.bytedance.common.utility.Logger
import com.bytedance.flow.butterfly.util2.ProcessContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

object BitmapSaver {

    @JvmStatic
    fun saveBitmap(target: Bitmap, fileName: String, quality: Int = 100): String? {
        // Format is the first substring match in the lowercased name, checked png, then jpg or
        // jpeg, then webp, else JPEG; "cover.png.bak" gives PNG.
        val compressFormat = when {
            fileName.lowercase(Locale.getDefault()).contains("png") -> Bitmap.CompressFormat.PNG
            fileName.lowercase(Locale.getDefault()).contains("jpg") || fileName.lowercase(Locale.getDefault()).contains("jpeg")
            -> Bitmap.CompressFormat.JPEG
            fileName.lowercase(Locale.getDefault()).contains("webp") -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
        var fos: FileOutputStream? = null
        try {
            val folder = File(ProcessContext.application.externalCacheDir, "upload_images")
            if (!folder.exists()) {
                folder.mkdirs()
            }
            // The name gets an underscore, the current millis and ".jpg" whatever the format, so
            // "a.png" becomes "a.png_<millis>.jpg".
            val file = File(folder, "${fileName}_${System.currentTimeMillis()}.jpg")
            fos = FileOutputStream(file)
            val ret = target.compress(compressFormat, quality, fos!!)
            if (!ret) {
                return null
            }
            fos.flush()
            return file.absolutePath

        } catch (e: Exception) {
            Logger.e("FileUtil", "BitmapUtils saveBitmap $fileName fail e:$e")
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                Logger.e("FileUtil", "BitmapUtils finally saveBitmap $fileName fail e:$e")
            }
        }
        return null
    }

}
