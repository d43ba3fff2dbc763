package com.fenleza.business.creation.album.impl.model

/** A photo of the album picked ([selected]) or put back, by its path. */
data class ImageChangeEvent(val path: String, val selected: Boolean)
