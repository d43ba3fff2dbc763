/*
 * Functional interface, so a Kotlin lambda can be passed wherever a selection listener is
 * expected.
 */
package com.fenleza.business.home.detailv2.cell.ability

import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailResourceItem

fun interface ItemSelectionListener {
    /**
     * The item may be null even when an index is given.
     */
    fun onItemSelected(index: Int, item: ArtworkDetailResourceItem?)
}
