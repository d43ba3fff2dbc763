/*
 * Holds an album's name, size and image URL as a list cell model.
 */
package com.fenleza.business.creation.album.impl.model

import com.bytedance.ies.powerlist.model.CellModel

data class AlbumDescModel(
    val albumName: String,

    val size: Int,

    val imageUrl: String
): CellModel {
    override fun areContentsTheSame(other: CellModel): Boolean {
        return other is AlbumDescModel && imageUrl == other.imageUrl && size == other.size && albumName == other.albumName
    }

    /**
     * Same name means same item; a changed size or image then shows as a content change.
     */
    override fun areItemTheSame(other: CellModel): Boolean {
        return other is AlbumDescModel && albumName == other.albumName
    }

}
