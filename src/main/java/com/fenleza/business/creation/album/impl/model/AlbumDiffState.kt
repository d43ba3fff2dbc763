package com.fenleza.business.creation.album.impl.model

import androidx.recyclerview.widget.DiffUtil

/**
 * A grid's new items and the diff from the items shown before; a null [diffResult] redraws all.
 */
data class AlbumDiffState(
    val diffResult: DiffUtil.DiffResult?,
    val items: List<Any>
)
