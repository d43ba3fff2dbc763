package com.bytedance.ies.powerlist.page.config

import com.bytedance.ies.powerlist.page.PageResult
import com.bytedance.ies.powerlist.page.PageType

/**
 * Handed to a page source by onLoad: through it the source starts loads itself, or hands in a
 * result that it got without a request.
 */
interface PageLoadListener<T> {
    fun loadByType(type: PageType)

    fun dispatchResult(type: PageType, result: PageResult<T>, updateList: Boolean)

    fun loadNext(next: T)

    fun refresh()
}
