/*
 * Reduces the selected paths to the first one, or an empty string if there are none, and passes it
 * on with the cell, ignoring the take-photo flag.
 */
package com.fenleza.business.creation.album.impl.util

import com.fenleza.business.creation.album.api.AlbumUiCallback

class FirstPathDialogAdapter(
    private val callback: (String, AlbumUiCallback?) -> Unit
) : Function3<List<String>, Boolean, AlbumUiCallback, Unit> {

    override fun invoke(
        paths: List<String>,
        isTakePhoto: Boolean,
        cell: AlbumUiCallback
    ) {
        callback.invoke(paths.firstOrNull().orEmpty(), cell)
    }
}
