/*
 * List cell for `ArtworkDetailImageItem`. Its `createAssem` returns a new
 * `ArtworkDetailResourceImageItemAssem` each time it is called, built by the public factory
 * method.
 */
package com.fenleza.business.home.detailv2.cell

import com.fenleza.business.home.detailv2.cell.assem.ArtworkDetailResourceImageItemAssem
import com.bytedance.assem.arch.reused.ReusedUISlotAssem
import com.bytedance.ext_power_list.AssemPowerCell
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailImageItem

class ArtworkDetailImageItemCell : AssemPowerCell<ArtworkDetailImageItem>() {

    fun getResourceImageItemAssem(): ArtworkDetailResourceImageItemAssem {
        return ArtworkDetailResourceImageItemAssem()
    }

    override fun createAssem(): ReusedUISlotAssem<*> {
        return getResourceImageItemAssem()
    }
}
