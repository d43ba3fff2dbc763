package com.fenleza.business.home.creation.tab.item

/**
 * The title row between the horizontal template cards and the vertical feed of the creation tab.
 */
data class BlockTitleItem(
    val title: String,
    val blockId: Long = 0L,
) : CreationItem
