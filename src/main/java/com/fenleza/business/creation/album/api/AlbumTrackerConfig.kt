/*
 * Carries tracking values: an optional purchase string and a required enter type.
 */
package com.fenleza.business.creation.album.api

data class AlbumTrackerConfig(
    val albumPurchase: String? = null,
    val enterType: AlbumEnterType
)
