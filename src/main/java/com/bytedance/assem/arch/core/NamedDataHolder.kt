/*
 * Holds an optional name and required data, exported as a name-to-data Pair; toPair throws if data
 * was never set.
 */
package com.bytedance.assem.arch.core

import com.bytedance.assem.arch.extensions.AssemHierarchyData

class NamedDataHolder<T : AssemHierarchyData> {

    private var name: String? = null

    lateinit var data: T

    fun setName(name: String?) {
        this.name = name
    }

    fun toPair() = name to data
}
