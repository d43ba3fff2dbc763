/*
 * Turns the callback-style single-item download into a coroutine result. A success resumes the
 * held continuation with Succeed and count 1, and a failure resumes it with Failed and count 0.
 */
package com.bytedance.flow.butterfly.download

import com.bytedance.flow.butterfly.extensions.resumeSafely
import com.bytedance.flow.butterfly.imageviewer.download.DownloadCallback2
import kotlinx.coroutines.CancellableContinuation

class SaveCallback(
    private val continuation: CancellableContinuation<ResourceSaveHelper.SaveResult>
) : DownloadCallback2 {
    override fun onSuccess() {
        continuation.resumeSafely(
            ResourceSaveHelper.SaveResult(ResourceSaveHelper.SaveStatus.Succeed, 1)
        )
    }

    override fun onFailure() {
        continuation.resumeSafely(ResourceSaveHelper.SaveResult(ResourceSaveHelper.SaveStatus.Failed, 0))
    }

}
