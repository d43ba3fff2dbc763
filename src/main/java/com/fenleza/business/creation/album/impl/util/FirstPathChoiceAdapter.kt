/*
 * Forwards only the first path, or an empty string for an empty list, together with the cell; the
 * camera flag is dropped.
 */
package com.fenleza.business.creation.album.impl.util

import com.fenleza.business.creation.album.api.AlbumUiCallback

class FirstPathChoiceAdapter(
    private val callback: (String, AlbumUiCallback?) -> Unit
) : Function3<List<String>, Boolean, AlbumUiCallback, Unit> {

    override fun invoke(
        paths: List<String>,
        isFromCamera: Boolean,
        cell: AlbumUiCallback
    ) {
        callback.invoke(paths.firstOrNull().orEmpty(), cell)
    }
}
