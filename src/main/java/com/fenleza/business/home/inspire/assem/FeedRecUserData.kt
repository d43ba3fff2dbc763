/*
 * Hierarchy data carrying the main tab item for the recommended-user assem.
 */
package com.fenleza.business.home.inspire.assem

import com.fenleza.fly.roma.MainTabItem
import com.bytedance.assem.arch.extensions.AssemHierarchyData

data class FeedRecUserData(val tabItem: MainTabItem) : AssemHierarchyData
