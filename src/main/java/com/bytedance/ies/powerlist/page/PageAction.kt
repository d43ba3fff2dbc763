package com.bytedance.ies.powerlist.page

/**
 * What happened to a page load; BiDirectionPageState reduces each one into the side it concerns.
 */
enum class PageAction {
    Loading,
    Loaded,
    Error,
    End
}
