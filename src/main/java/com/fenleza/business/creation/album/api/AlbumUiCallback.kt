/*
 * Callback pair the UI implements for album ready and refreshed events.
 */
package com.fenleza.business.creation.album.api

interface AlbumUiCallback {
    fun onAlbumReady()
    fun onAlbumRefreshed()
}
