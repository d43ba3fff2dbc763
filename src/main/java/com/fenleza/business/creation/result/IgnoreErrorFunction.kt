/*
 * Error callback that swallows any throwable without logging or rethrowing.
 */
package com.fenleza.business.creation.result

object IgnoreErrorFunction : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // 不处理异常
    }
}
