/*
 * Forwards the selected path list unchanged to the callback and discards both the take-photo flag
 * and the cell.
 */
package com.fenleza.business.creation.album.impl.util

import com.fenleza.business.creation.album.api.AlbumUiCallback

class PathsSelectionAdapter(
    private val callback: (List<String>) -> Unit
) : Function3<List<String>, Boolean, AlbumUiCallback, Unit> {

    override fun invoke(
        paths: List<String>,
        isTakePhoto: Boolean,
        cell: AlbumUiCallback
    ) {
        callback.invoke(paths)
    }
}
