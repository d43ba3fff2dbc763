package com.bytedance.assem.arch.reused

interface ItemCollector<ITEM> {
    fun start() {}

    fun finish() {}

    fun add2(item: ITEM) {}

    fun contains(item: ITEM): Boolean {
        return true
    }

    /**
     * The item leaves the collector (its assem is unbound from it); contains defaults to true for
     * every item.
     */
    fun remove(item: ITEM) {}
}
