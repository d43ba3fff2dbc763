package com.bytedance.assem.arch.hierarchy

/**
 * Hierarchy data as a scope holds it (under its [AssemKeys] key).
 */
class HierarchyHolder(val hierarchyData: Any?)
