/*
 * Holds query filters for media: album path, time range, sort order, and a raw selection with
 * arguments.
 */
package com.fenleza.business.creation.album.impl.model

data class MediaQueryParams(
    val selectAlbumPath: String? = null,
    val startTime: Long = -1L,
    val endTime: Long = -1L,
    val order: String = "DESC",
    val selection: String? = null,
    val selectionArgs: Array<String>? = null
)
