/*
 * List cell for `ArtworkItem` whose `createAssem` hands out a new `ArtworkDetailCellAssem` on
 * every call through `getAssem`.
 */
package com.fenleza.business.home.detailv2.cell

import com.fenleza.business.home.detailv2.cell.assem.ArtworkDetailCellAssem
import com.bytedance.assem.arch.reused.ReusedUISlotAssem
import com.bytedance.ext_power_list.AssemPowerCell
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem

class ArtworkDetailCell : AssemPowerCell<ArtworkItem>() {

    fun getAssem(): ArtworkDetailCellAssem {
        return ArtworkDetailCellAssem()
    }

    /**
     * Returns a fresh instance each time rather than a cached one.
     */
    override fun createAssem(): ReusedUISlotAssem<*> {
        return getAssem()
    }
}
