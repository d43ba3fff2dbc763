/*
 * Receives async bridge results: data, or a possibly null error message.
 */
package com.valrorel.butterfly.middleware.network.api

interface NetCallback<T> {
    fun onSuccess(data: T)
    fun onError(error: String?)
}
