/*
 * Adds two abilities to the cell facade: binding a ComponentProvider scope and registering the
 * PowerCell classes the pager can show.
 */
package com.bytedance.tiktok.sdk.powerviewpager.facade

import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.ComponentProvider

interface ViewPagerCellFacade : CellAdapterFacade {
    fun bindScope(vScope: ComponentProvider)
    fun registerCellClasses(vararg classes: Class<out PowerCell<*>>)
}
