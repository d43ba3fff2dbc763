/*
 * Takes a Throwable and ignores it, because the body is empty.
 */
package com.fenleza.business.profile.record.detail

internal object ToastDelayErrorHandler {

    suspend operator fun invoke(e: Throwable) {

    }
}
