/*
 * Hierarchy data that carries the profile tab's user id, which may be null.
 */
package com.fenleza.business.profile.tabs.common.model

import com.bytedance.assem.arch.extensions.AssemHierarchyData

data class ProfileTabPageData(val userId: Long?) : AssemHierarchyData
