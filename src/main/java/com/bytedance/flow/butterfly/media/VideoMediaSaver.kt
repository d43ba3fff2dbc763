/*
 * Saves a video file into the shared Movies collection through MediaStore and returns the new
 * content uri. copyVideoToGallery inserts a row with insertVideoToMediaStore, streams the source
 * bytes into that uri, then calls markWriteComplete. On Android Q and above the row is placed by
 * RELATIVE_PATH and stays pending until the copy ends. Below Q the code picks a concrete file
 * under the public Movies directory, renaming on clashes found by findExistingVideoUri, and hands
 * that file to the callback before inserting.
 */
package com.bytedance.flow.butterfly.media

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bytedance.flow.butterfly.extensions.substringAfterLastDot
import com.bytedance.flow.butterfly.imageviewer.download.FilePrepareCallback
import com.bytedance.flow.butterfly.imageviewer.download.openOutputStream
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import java.io.File
import java.util.Locale

/**
 * 根据扩展名来确定 mime_type，若无法得到 mime_type, 则不进行设置
 *  ts - video/MP2T
 *  3gp - video/3gpp
 *  avi - video/x-msvideo
 *  flv - video/x-flv
 *  mp4 - video/mp4
 *  mov - video/quicktime
 *  wmv - video/x-ms-wmv
 *  m3u8 - application/x-mpegURL
 */
private fun getMimeType(fileName: String): String? {
    // Lowercased first, so "Clip.MP4" still maps to video/mp4; an unlisted extension yields null
    // and MIME_TYPE is left unset.
    val ext = fileName.lowercase(Locale.getDefault()).substringAfterLastDot()
    return when (ext) {
        "ts" -> "video/MP2T"
        "3gp" -> "video/3gpp"
        "avi" -> "video/x-msvideo"
        "flv" -> "video/x-flv"
        "mp4" -> "video/mp4"
        "mov" -> "video/quicktime"
        "wmv" -> "video/x-ms-wmv"
        "m3u8" -> "application/x-mpegURL"
        else -> null
    }
}

/**
 * 查询视频的 mediaStore uri.
 * 通过 path 返回已添加至 MediaStore 的视频 uri.
 *
 * Android Q 上 mediaStore 不允许使用 DATA 字段的查询机制，会 crash.
 * 做一次 File 本地兼容性检测
 *
 * @param resolver resolver
 * @param path 视频文件的 path
 *
 * @return 如果该视频 uri 已存在，则返回，否则返回 null
 */
private fun findExistingVideoUri(resolver: ContentResolver, path: String): Uri? {
    // MediaStore 不对 DATA 字段的 api 查询允许.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // From Q on no duplicate is ever reported here, since the DATA column is not queried.
        return null
    }

    val file = File(path)
    if (file.canRead() && file.exists()) {
        ALog.v("VideoMedias", "query path: $path exists")
        return Uri.fromFile(file)
    }

    val videoCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    // Exact match on the stored absolute path; only the first matching row's id builds the
    // returned content uri.
    val selection = "${MediaStore.Video.Media.DATA} == ?"
    val selectionArgs = arrayOf(path)
    val cursor = resolver.query(
        videoCollection,
        arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA),
        selection,
        selectionArgs,
        null
    )

    cursor?.use {
        while (it.moveToNext()) {
            val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
            val uri =
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

            ALog.v("VideoMedias", "query path: $path exists uri: $uri")
            return uri
        }
    }
    return null
}

private fun insertVideoToMediaStore(
    resolver: ContentResolver,
    fileName: String,
    subDir: String?,
    callback: FilePrepareCallback?
): Uri? {
    val videoDetails = ContentValues().apply {
        getMimeType(fileName)?.let {
            put(MediaStore.Video.Media.MIME_TYPE, it)
        }
        val currentTime = System.currentTimeMillis() / 1000
        put(MediaStore.Video.Media.DATE_ADDED, currentTime)
        put(MediaStore.Video.Media.DATE_MODIFIED, currentTime)
    }
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val movieDir = Environment.DIRECTORY_MOVIES
        // A subDir of "Clips" gives "Movies/Clips"; a null subDir stores straight under "Movies".
        val relativePath = subDir?.let { "$movieDir/$it" } ?: movieDir
        // The display name of the media item.
        videoDetails.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        // The relative path for insertions into the Video.
        videoDetails.put(MediaStore.Video.Media.RELATIVE_PATH, relativePath)
        // Keeps the item hidden from other apps until markWriteComplete sets IS_PENDING back to 0.
        videoDetails.put(MediaStore.Video.Media.IS_PENDING, 1)
        val videoCollection =
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        resolver.insert(videoCollection, videoDetails)
    } else {
        @Suppress("DEPRECATION")
        var dir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        subDir?.let { dir = File(dir, it) }
        // Returns null with no row inserted when the directory neither exists nor can be created.
        if (!(dir.exists() || dir.mkdirs())) {
            ALog.e("VideoMedias", "save error: can't create Movies directory")
            return null
        }
        var file = File(dir, fileName)
        val name = file.nameWithoutExtension
        val ext = file.extension
        var index = 1
        // Android Q 以下需要查重，自动修改类似于 test(1).mp4 的 name
        var uri = findExistingVideoUri(resolver, file.absolutePath)
        // Probes name(1).ext, name(2).ext and so on until no clash remains; for clip.mp4 with
        // clip.mp4 and clip(1).mp4 taken, the result is clip(2).mp4.
        while (uri != null) {
            file = File(dir, "$name($index).$ext")
            uri = findExistingVideoUri(resolver, file.absolutePath)
            index++
        }

        videoDetails.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
        ALog.v("VideoMedias", "save file: ${file.absolutePath}")
        videoDetails.put(MediaStore.Video.Media.DATA, file.absolutePath)

        // 由于 Android Q 以下没有 IS_PENDING 字段的使用，在这里将需要的文件提前准备
        callback?.onPrepare(file)
        // DATA points at the chosen file, so the row and the file handed to the callback share one
        // path.
        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoDetails)
    }
}

private fun markWriteComplete(uri: Uri, context: Context, resolver: ContentResolver, file: File?) {
    try {
        val writeComplete = ContentValues()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            writeComplete.put(MediaStore.Video.Media.IS_PENDING, 0)
            resolver.update(uri, writeComplete, null, null)
        } else {
            // Below Q the file from the callback supplies SIZE; with no file the update carries no
            // values before the scan broadcast.
            file?.let {
                writeComplete.put(MediaStore.MediaColumns.SIZE, it.length())
            }
            resolver.update(uri, writeComplete, null, null)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        }
    } catch (e: Throwable) {
        // Failures are reported and swallowed, so the caller still gets the uri.
        ApmErrorReporter.reportException(e)
    }
}

fun File.copyVideoToGallery(context: Context, name: String): Uri? {
    val resolver = context.contentResolver
    return runCatching {
        inputStream().use { inputStream ->
            val callback = FilePrepareCallback()
            // A failed insert returns null from copyVideoToGallery itself, because use and
            // runCatching are inline.
            val uri = insertVideoToMediaStore(resolver, name, null, callback) ?: return null
            uri.openOutputStream(resolver)?.use {
                inputStream.copyTo(it)
                markWriteComplete(uri, context, resolver, callback.get())
            }
            uri
        }
    }.onFailure {
        // Any exception from reading, inserting or copying is logged with the source path and
        // becomes a null result.
        ALog.e("VideoMedias", "Copy video to gallery error: src=${this.path}", it)
    }.getOrNull()
}
