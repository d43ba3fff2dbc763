/*
 * Holds an avatar's box edges and gender, with mutable current and previous selection flags.
 */
package com.fenleza.fly.roma

import java.io.Serializable

data class AvatarParams(
    val left: Float,
    val right: Float,
    val top: Float,
    val bottom: Float,
    val gender: String,
    var isSelected: Boolean = false,
    var lastSelected: Boolean = false
) : Serializable
