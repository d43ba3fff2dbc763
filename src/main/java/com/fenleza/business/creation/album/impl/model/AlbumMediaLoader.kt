/*
 * Builds one MediaStore query from its arguments and turns each returned row into a MediaModel.
 * The selection, its arguments, sort order, limit and offset all travel in a single Bundle, so the
 * content provider reads only the requested page. Paging is by offset, so a photo added between
 * two calls shifts the rows of later pages.
 */
package com.fenleza.business.creation.album.impl.model

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import com.bytedance.flow.butterfly.media.model.MediaModel

/**
 * Reads the device's photos (and videos when asked) from the media store, newest first, one page
 * of [pageSize] at a time; [folder] keeps only one album folder.
 */
object AlbumMediaLoader {

    fun loadMedias(context: Context, includeVideo: Boolean, pageSize: Int, page: Int, folder: String?): List<MediaModel> {
        // With videos the general files table is read, which also lists non-media files; the
        // media-type condition below narrows it to images and videos.
        val collection = if (includeVideo) MediaStore.Files.getContentUri("external") else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val conditions = mutableListOf<String>()
        val args = mutableListOf<String>()
        if (includeVideo) {
            conditions += "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?)"
            args += listOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
        }
        if (folder != null) {
            conditions += "${MediaStore.MediaColumns.BUCKET_DISPLAY_NAME}=?"
            args += folder
        }
        val query = Bundle().apply {
            // With no conditions (images only, no folder) the join is empty, and ifEmpty turns it
            // into a null selection, which matches every row.
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, conditions.joinToString(" AND ").ifEmpty { null })
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args.toTypedArray())
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "${MediaStore.MediaColumns.DATE_TAKEN} DESC, ${MediaStore.MediaColumns._ID} DESC")
            putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
            // Pages count from 0: page 2 with pageSize 30 skips 60 rows and returns rows 61 to 90,
            // or fewer on the last page.
            putInt(ContentResolver.QUERY_ARG_OFFSET, page * pageSize)
        }
        val columns = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT
        )
        val medias = mutableListOf<MediaModel>()
        context.contentResolver.query(collection, columns, query, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Values are read by index, so indexes 0 to 7 must follow the columns array: _ID,
                // DATA, MIME_TYPE, DATE_TAKEN, DATE_MODIFIED, BUCKET_DISPLAY_NAME, WIDTH, HEIGHT.
                val id = cursor.getLong(0)
                medias += MediaModel(
                    id, ContentUris.withAppendedId(collection, id), cursor.getString(1), cursor.getString(2),
                    cursor.getLong(3), cursor.getLong(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7)
                )
            }
        }
        return medias
    }
}
