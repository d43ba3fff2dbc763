/*
 * Passes the full list of chosen paths straight to the callback, dropping the camera flag and the
 * sending cell.
 */
package com.fenleza.business.creation.album.impl.util

import com.fenleza.business.creation.album.api.AlbumUiCallback

class PathsConfirmAdapter(
    private val callback: (List<String>) -> Unit
) : Function3<List<String>, Boolean, AlbumUiCallback, Unit> {

    override fun invoke(
        paths: List<String>,
        fromCamera: Boolean,
        sender: AlbumUiCallback
    ) {
        callback.invoke(paths)
    }
}
