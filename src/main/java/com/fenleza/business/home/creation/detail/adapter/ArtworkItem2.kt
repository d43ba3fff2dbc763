package com.fenleza.business.home.creation.detail.adapter

import butterfly.api.common.artwork.kotlin.Artwork

/**
 * A row of a template list that shows its artwork's result beside its original image (the other
 * artworks of the creation tab's horizontal cards).
 */
data class ArtworkItem2(val artwork: Artwork)
