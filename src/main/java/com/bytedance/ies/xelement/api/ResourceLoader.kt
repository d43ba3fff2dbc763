/*
 * Loads a resource by path, reporting the outcome through success or failure callbacks.
 */
package com.bytedance.ies.xelement.api

interface ResourceLoader<T> {
    fun load(
        resourcePath: String,
        onSuccess: (T) -> Unit,
        onFailure: (Throwable, Boolean) -> Unit,
    )
}
