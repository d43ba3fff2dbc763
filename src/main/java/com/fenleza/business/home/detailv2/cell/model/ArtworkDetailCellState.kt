/*
 * Assem view-model state that holds the resource items shown as cells on the artwork detail
 * screen.
 */
package com.fenleza.business.home.detailv2.cell.model

import com.bytedance.assem.arch.viewModel.State

data class ArtworkDetailCellState(
    val resourcesList: List<ArtworkDetailResourceItem>,
) : State
