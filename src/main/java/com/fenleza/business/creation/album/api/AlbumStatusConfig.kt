/*
 * Display flags for the album: auto-dismiss, starting height as a fraction (1.0 by default), and
 * face-scan visibility.
 */
package com.fenleza.business.creation.album.api

data class AlbumStatusConfig(
    val autoDismiss: Boolean = true,
    val initialHeightPercent: Float = 1.0F,
    val showFaceScanFacial: Boolean = true
)
