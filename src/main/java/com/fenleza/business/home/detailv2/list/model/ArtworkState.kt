/*
 * View-model state pairing an optional artwork with an isSelf flag, both defaulted.
 */
package com.fenleza.business.home.detailv2.list.model

import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.assem.arch.viewModel.State

data class ArtworkState(
    val artwork: Artwork? = null,
    val isSelf: Boolean = false
) : State
