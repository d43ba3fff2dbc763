/*
 * List cell for `ArtworkDetailVideoItem`. Its `createAssem` returns a new
 * `ArtworkDetailResourceVideoItemAssem` each time it is called, built by the public factory
 * method.
 */
package com.fenleza.business.home.detailv2.cell

import com.fenleza.business.home.detailv2.cell.assem.ArtworkDetailResourceVideoItemAssem
import com.bytedance.assem.arch.reused.ReusedUISlotAssem
import com.bytedance.ext_power_list.AssemPowerCell
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem

class ArtworkDetailVideoItemCell : AssemPowerCell<ArtworkDetailVideoItem>() {

    fun getResourceVideoItemAssem(): ArtworkDetailResourceVideoItemAssem {
        return ArtworkDetailResourceVideoItemAssem()
    }

    override fun createAssem(): ReusedUISlotAssem<*> {
        return getResourceVideoItemAssem()
    }
}
