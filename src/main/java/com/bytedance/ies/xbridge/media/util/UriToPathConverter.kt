package com.bytedance.ies.xbridge.media.util

import android.content.Context
import android.net.Uri
import java.io.File

/** A path on disk for a media uri: a file uri's own path, else its content copied into the cache folder. */
object UriToPathConverter {

    /** "" when the uri can't be read. */
    fun convertUriToPath(context: Context, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == "file") {
            return uri.path.orEmpty()
        }
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return ""
            val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "media"
            val target = File(context.cacheDir, "uri_${uri.toString().hashCode()}_$name")
            input.use { stream -> target.outputStream().use { stream.copyTo(it) } }
            target.absolutePath
        } catch (e: Exception) {
            ""
        }
    }
}
