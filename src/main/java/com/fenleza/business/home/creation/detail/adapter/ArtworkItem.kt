package com.fenleza.business.home.creation.detail.adapter

import butterfly.api.common.artwork.kotlin.Artwork

/**
 * A row of a template list that shows its artwork's result (portrait artworks in the creation
 * tab's horizontal cards, every row of the replica templates page).
 */
data class ArtworkItem(val artwork: Artwork)
