package com.bytedance.sdk.xbridge.registry.core.annotation

/**
 * The kind of a key's declared default (see DefaultValue); NONE: the key has none.
 */
enum class DefaultType {
    NONE,
    INT,
    LONG,
    DOUBLE,
    BOOL,
    STRING
}
