/*
 * Invokes the callback with a new list that holds the given Uris.
 */
package com.fenleza.business.facescan.viewmodel

import android.net.Uri

import kotlinx.coroutines.CoroutineScope

internal class UriListCoroutine(
    private val callback: (List<Uri>) -> Unit,
    private val uris: List<Uri>,
) {

    suspend fun runSuspend(scope: CoroutineScope) {
        callback(uris.toList())
    }
}
