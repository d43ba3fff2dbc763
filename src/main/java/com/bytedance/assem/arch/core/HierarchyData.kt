/*
 * Stores shared data objects in a tree of scopes, each linked to an optional parent. store files
 * an entry under the data's runtime class plus a string key. find and findOrNull walk from this
 * scope up through its parents and return the nearest match. The two differ only in throwing
 * versus returning null when no scope has the entry.
 */
package com.bytedance.assem.arch.core

import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.assem.arch.extensions.AssemLog

/*
* 容器适配器层级关系
 * @param parent 父容器适配器
 */
class HierarchyData (
    val parent: HierarchyData? = null
) {

    /**
     * One entry per identifier: a second store with an equal identifier overwrites the first.
     */
    private val dataMap = mutableMapOf<HierarchyDataIdentifier, AssemHierarchyData>()

    /**
     * 存儲数据到之前关联的View Container
     * @param data 要被共享的数据
     * @param key 该数据唯一标识符
     */
    fun store(data: AssemHierarchyData?, key: String?) {
        if (data == null) return
        AssemLog.log("assem_hierarchy_data") {
            "store hierarchy data in $this, " +
                    "key is $key, " +
                    "data is $data"
        }
        val identifier = HierarchyDataIdentifier(data::class.java, key)
        dataMap[identifier] = data
    }

    /**
     * 在当前视图以及父视图中查找其所关联的Hierarchy Data
     * @param key 所属容器Id
     */
    fun <T> find(clazz: Class<T>, key: String?): T {
        var hierarchy: HierarchyData? = this
        val identifier = HierarchyDataIdentifier(clazz, key)
        val tag = clazz.canonicalName
        while (hierarchy != null) {
            AssemLog.log("assem_hierarchy_data") {
                "try find hierarchy data in $hierarchy, " +
                        "$tag, " +
                        "parent is ${hierarchy?.parent}"
            }
            // The first scope on the walk that holds the identifier wins, so a value in a child
            // hides an equal-keyed value in any parent.
            if (hierarchy.dataMap.containsKey(identifier)) {
                AssemLog.log("assem_hierarchy_data") {
                    "find hierarchy data in $hierarchy"
                }
                return hierarchy.dataMap[identifier] as T
            }
            hierarchy = hierarchy.parent
        }
        // Reached only when every scope up to the root lacks the identifier.
        throw IllegalArgumentException("No such data hierarchy by parent.")
    }

    /**
     * 在当前视图以及父视图中查找其所关联的Hierarchy Data
     * @param key 所属容器Id
     */
    fun <T> findOrNull(clazz: Class<T>, key: String?): T? {
        var hierarchy: HierarchyData? = this
        val identifier = HierarchyDataIdentifier(clazz, key)
        val tag = clazz.canonicalName
        while (hierarchy != null) {
            AssemLog.log("assem_hierarchy_data") {
                "try find hierarchy data in $hierarchy, " +
                        "$tag, " +
                        ", parent is ${hierarchy?.parent}"
            }
            if (hierarchy.dataMap.containsKey(identifier)) {
                AssemLog.log("assem_hierarchy_data") {
                    "find hierarchy data in $hierarchy"
                }
                return hierarchy.dataMap[identifier] as T
            }
            hierarchy = hierarchy.parent
        }
        // Same walk as find, but an entry missing from the whole chain yields null instead of an
        // exception.
        return null
    }

    /**
     * 清除所有数据
     */
    fun clear() {
        dataMap.clear()
    }
}
