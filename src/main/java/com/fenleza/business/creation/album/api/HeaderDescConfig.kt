/*
 * Holds header text: a required title1 and an optional desc, defaulting to null.
 */
package com.fenleza.business.creation.album.api

data class HeaderDescConfig(
    val title1: String,
    val desc: String? = null
)
