/*
 * Immediately invokes the callback with an empty Uri list.
 */
package com.fenleza.business.facescan.viewmodel

import android.net.Uri

import kotlinx.coroutines.CoroutineScope

internal class EmptyUriListCoroutine(
    private val callback: (List<Uri>) -> Unit,
) {

    suspend fun runSuspend(scope: CoroutineScope) {
        callback(emptyList())
    }
}
