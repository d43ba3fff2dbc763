/*
 * Base type for search bar actions, defining their two style variants.
 */
package com.bytedance.tux.search.action

abstract class TuxSearchAction {
    enum class Variant {
        PRIMARY, SECONDARY
    }
}
