/*
 * Holds the artwork and its resource, both nullable and defaulting to null, as an immutable State.
 */
package com.fenleza.business.home.detail

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource

import com.bytedance.assem.arch.viewModel.State

data class ArtworkPanelState(
    val artwork: Artwork? = null,
    val resource: ArtworkResource? = null,
) : State
