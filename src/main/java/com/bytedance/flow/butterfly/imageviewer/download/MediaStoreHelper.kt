package com.bytedance.flow.butterfly.imageviewer.download

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Puts images into the album (the shared Pictures collection): an entry is inserted pending,
 * written, then published.
 */
object MediaStoreHelper {

    /** Inserts a pending album entry named [fileName]; the values it was made with, and its uri. */
    fun insertImage(context: Context, fileName: String, subDir: String? = null): Pair<ContentValues, Uri?> {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            val now = System.currentTimeMillis() / 1000
            put(MediaStore.Images.Media.DATE_ADDED, now)
            put(MediaStore.Images.Media.DATE_MODIFIED, now)
        }
        val pictures = Environment.DIRECTORY_PICTURES
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, subDir?.let { "$pictures/$it" } ?: pictures)
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
        } else {
            @Suppress("DEPRECATION")
            var dir = Environment.getExternalStoragePublicDirectory(pictures)
            subDir?.let { dir = File(dir, it) }
            dir.mkdirs()
            @Suppress("DEPRECATION")
            values.put(MediaStore.Images.Media.DATA, File(dir, fileName).absolutePath)
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        return values to uri
    }

    /** Writes [bitmap] as a JPEG of [quality] into the entry [uri] and publishes it. */
    fun saveToAlbum(
        bitmap: Bitmap,
        context: Context,
        fileName: String,
        uri: Uri,
        values: ContentValues,
        quality: Int,
    ): Boolean {
        val resolver = context.contentResolver
        val written = uri.openOutputStream(resolver)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) } ?: false
        publish(context, uri, values)
        return written
    }

    /** Copies [file] into a new album entry named [fileName]; its uri, or null when it failed. */
    fun copyToAlbum(file: File, context: Context, fileName: String, subDir: String?): Uri? {
        val (values, uri) = insertImage(context, fileName, subDir)
        uri ?: return null
        val resolver = context.contentResolver
        uri.openOutputStream(resolver)?.use { out -> file.inputStream().use { it.copyTo(out) } } ?: return null
        publish(context, uri, values)
        return uri
    }

    private fun publish(context: Context, uri: Uri, values: ContentValues) {
        values.clear()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
        }
        if (values.size() > 0) {
            context.contentResolver.update(uri, values, null, null)
        }
    }
}
