/*
 * Suspends until one image at path is saved to the gallery, turning SaveImageHelper's callback
 * into a SaveResult through SaveCallback.
 */
package com.bytedance.flow.butterfly.download

import android.content.Context
import com.bytedance.flow.butterfly.imageviewer.download.SaveImageHelper
import com.bytedance.flow.butterfly.vm.ViewModelUtil
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class SaveImageCoroutine(
    private val context: Context,
    private val path: String,
) {
    suspend fun suspendFunction(): ResourceSaveHelper.SaveResult {
        return coroutineScope {
            suspendCancellableCoroutine { continuation: CancellableContinuation<ResourceSaveHelper.SaveResult> ->
                val callback = SaveCallback(continuation)
                // The continuation lambda names its parameter and has no receiver, so this here is
                // the scope from coroutineScope.
                val job = ViewModelUtil.safeLaunch(this) {
                    SaveImageHelper.saveBitmapToGalleryV2(context, path, callback, albumFileName = "")
                }
                // Cancelling the suspended call also cancels the job started for the save.
                continuation.invokeOnCancellation {
                    job.cancel()
                }
            }
        }
    }
}
