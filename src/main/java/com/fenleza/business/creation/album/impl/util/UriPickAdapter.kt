/*
 * Adapts a single-URI result to the two-argument callback, always passing null for the cell.
 */
package com.fenleza.business.creation.album.impl.util

import com.fenleza.business.creation.album.api.AlbumUiCallback

class UriPickAdapter(
    private val callback: (String, AlbumUiCallback?) -> Unit
) : Function1<String, Unit> {

    override fun invoke(uri: String) {
        callback.invoke(uri, null)
    }
}
