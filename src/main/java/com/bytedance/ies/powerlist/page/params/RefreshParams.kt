package com.bytedance.ies.powerlist.page.params

/**
 * The cursors a loaded refresh leaves: a null prevCursor means there is no page before it.
 */
data class RefreshParams(val prevCursor: Any?, val nextCursor: Any?)
