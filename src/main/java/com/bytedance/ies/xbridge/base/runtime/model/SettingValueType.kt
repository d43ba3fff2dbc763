package com.bytedance.ies.xbridge.base.runtime.model

/**
 * The type a setting's value is read as.
 */
enum class SettingValueType {
    NUMBER,
    INT32,
    LONG,
    FLOAT,
    DOUBLE,
    BOOL,
    STRING,
    ARRAY,
    OBJECT
}
