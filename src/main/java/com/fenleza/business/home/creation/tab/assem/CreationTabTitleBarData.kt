/*
 * Hierarchy data that picks the title bar's home tab mode; defaults to off.
 */
package com.fenleza.business.home.creation.tab.assem

import com.bytedance.assem.arch.extensions.AssemHierarchyData

data class CreationTabTitleBarData(
    val showInHomeTab: Boolean = false
) : AssemHierarchyData
