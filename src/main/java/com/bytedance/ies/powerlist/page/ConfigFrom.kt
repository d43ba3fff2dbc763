package com.bytedance.ies.powerlist.page

/**
 * Where a PageConfig handed to an adapter comes from.
 */
enum class ConfigFrom {
    Direct
}
