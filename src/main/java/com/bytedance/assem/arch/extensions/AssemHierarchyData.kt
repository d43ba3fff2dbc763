package com.bytedance.assem.arch.extensions

/**
 * Data shared down a screen's hierarchy of containers: stored in one container's
 * [com.bytedance.assem.arch.core.HierarchyData] and found from it or any container below.
 */
interface AssemHierarchyData
