/*
 * This is the picture half of a combined save. It writes the picture count into the counter that
 * the video callbacks also read. It computes dialog progress from both counters, and it uses the
 * same continuation and onDone as the video side.
 */
package com.bytedance.flow.butterfly.download

import com.bytedance.flow.butterfly.download.ResourceSaveHelper.SaveFileResult
import com.bytedance.flow.butterfly.extensions.resumeSafely
import com.bytedance.flow.butterfly.imageviewer.download.ImageViewerDownloadCallback
import com.bytedance.tux.status.loading.CommandHandler as c_2
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellableContinuation

/**
 * 下载进度回调实现类。
 * 若有错误则直接返回失败；成功时累加进度，全部完成后通知完成。
 */
class DownloadProgressListener(
    private val helper: ResourceSaveHelper,
    private val continuation: CancellableContinuation<Triple<Boolean, Int, List<SaveFileResult>>>,
    private val picturesDone: AtomicInteger,
    private val videosDone: AtomicInteger,
    private val loadingDialog: c_2,
    private val total: Int,
    private val weight: Float,
    private val successFiles: ArrayList<File>,
    private val onDone: () -> Unit
) : ImageViewerDownloadCallback {

    /**
     * The dialog is dismissed before the caller is resumed with the failure result (false, 0,
     * empty).
     */
    override fun onFailed() {
        loadingDialog.dismiss()
        continuation.resumeSafely(Triple(false, 0, emptyList()))
    }

    override fun onProgress(successCount: Int, errorCount: Int, totalCount: Int, successFileList: List<File>) {
        // A single reported error aborts the whole save. Listeners are cleared first, then the
        // caller is resumed with failure. The counters keep their current values.
        if (errorCount > 0) {
            helper.getDownloadHelper().clearListeners()
            continuation.resumeSafely(Triple(false, 0, emptyList()))
            return
        }

        // The value is set rather than incremented, because successCount is treated as the running
        // picture total.
        picturesDone.set(successCount)
        val allDone = videosDone.get() + successCount

        // For example, 2 videos plus 3 pictures done, out of a total of 10 with weight 0.8, gives
        // 5/10*0.8*100 = 40.
        helper.updateProgress(loadingDialog, allDone.toFloat() / total * weight * 100)

        // Files are added only once, when every picture has succeeded. onDone runs after the files
        // are added.
        if (successCount == totalCount) {
            successFiles.addAll(successFileList)
            onDone()
        }
    }

    override fun onStart() {
        // 不需要处理
    }
}
