/*
 * Models the outcome of a page load as one of four cases: success with optional prev and next
 * values of type T plus cells, failure with an exception, completion with cells, or cancellation
 * with a reason.
 */
package com.bytedance.ies.powerlist.page

import com.bytedance.ies.powerlist.model.CellModel

sealed class PageResult<T> {
    /**
     * Factories that take cells default them to an empty list.
     */
    companion object {
        fun <T> cancelled(reason: String): Cancelled<T> {
            return Cancelled(reason)
        }
        fun <T> complete(data: List<CellModel> = listOf()): Complete<T> {
            return Complete(data)
        }
        fun <T> fail(exception: Exception): Fail<T> {
            return Fail(exception)
        }
        fun <T> success(prev: T? = null, next: T? = null, data: List<CellModel> = listOf()): Success<T> {
            return Success(prev, next, data)
        }
    }

    data class Success<T>(val prev: T? = null, val next: T? = null, val data: List<CellModel>) : PageResult<T>()
    data class Fail<T>(val exception: Exception) : PageResult<T>()
    data class Complete<T>(val data: List<CellModel>): PageResult<T>()
    data class Cancelled<T>(val reason : String) : PageResult<T>()
}
