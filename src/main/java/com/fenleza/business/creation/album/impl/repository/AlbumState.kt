/*
 * Closed set of three album states: Paused, Foreground, Background.
 */
package com.fenleza.business.creation.album.impl.repository

sealed class AlbumState {
    object Paused : AlbumState()
    object Foreground : AlbumState()
    object Background : AlbumState()
}
