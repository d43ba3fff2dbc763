package com.fenleza.business.creation.album.impl.util

import com.fenleza.business.creation.album.api.AlbumUiCallback


/**
 * Adapts the three-argument album path callback to a plain string callback. Only the paths are
 * passed on.
 */
internal class PathsJoinCallbackA(private val callback: (String) -> Unit) :
    (List<String>, Boolean, AlbumUiCallback) -> Unit {
    override fun invoke(
        paths: List<String>,
        isFace: Boolean,
        uiCallback: AlbumUiCallback
    ) {
        invoke0(paths, isFace, uiCallback)
    }

    private fun invoke0(
        paths: List<String>,
        isFace: Boolean,
        uiCallback: AlbumUiCallback
    ) {
        // Forwards the first path, or an empty string when there is none, so the callback never gets
        // null.
        callback.invoke(paths.firstOrNull() ?: "")
    }
}
