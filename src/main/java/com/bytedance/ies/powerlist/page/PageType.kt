package com.bytedance.ies.powerlist.page

/**
 * The side of the list a page load fills: a whole refresh, the page before the first row or the
 * page after the last one.
 */
enum class PageType {
    Refresh,
    Prev,
    Next
}
