package com.bytedance.ies.xbridge

/**
 * The kind of a value that a bridge call carries.
 */
enum class XReadableType {
    Null,
    Boolean,
    Int,
    Number,
    String,
    Map,
    Array
}
