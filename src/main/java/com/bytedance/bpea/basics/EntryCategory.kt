package com.bytedance.bpea.basics

/**
 * The kind of a privacy entry; type is the code its metric carries.
 */
enum class EntryCategory(val type: Int) {
    BPEA_ENTRY(0),
}
