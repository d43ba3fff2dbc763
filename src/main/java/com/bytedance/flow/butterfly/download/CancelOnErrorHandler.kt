/*
 * Acts as an error handler that clears the download helper's listeners first and then cancels the
 * job if one was given; the throwable passed in is ignored.
 */
package com.bytedance.flow.butterfly.download

import kotlinx.coroutines.Job

class CancelOnErrorHandler(
    private val helper: ResourceSaveHelper,
    private val job: Job?
) : (Throwable?) -> Unit {
    fun cancelOnError(e: Throwable?) {
        helper.getDownloadHelper().clearListeners()
        job?.cancel()
    }

    override fun invoke(e: Throwable?) = cancelOnError(e)
}
