package com.bytedance.ies.powerlist.page.config

import com.bytedance.ies.powerlist.page.PageResult
import kotlinx.coroutines.CancellableContinuation

/**
 * A page source: each load resumes the continuation it is given with a PageResult, at once or
 * later from any thread. T is the cursor type.
 */
abstract class PageConfigBase<T> {
    open fun getConfig(): PageConfig = PageConfig()

    /**
     * Called once when the loader for this source is built; the listener starts loads later.
     */
    open fun onLoad(listener: PageLoadListener<T>) {
    }

    abstract fun onRefresh(callback: CancellableContinuation<PageResult<T>>)

    abstract fun onLoadMore(callback: CancellableContinuation<PageResult<T>>, next: T)

    abstract fun onLoadLatest(callback: CancellableContinuation<PageResult<T>>, prev: T)
}
