/*
 * Downloads images into a "Pictures" cache folder and counts results across batches, optionally
 * watermarking them, or writes watermarked bitmaps into the system album. saveImages resets the
 * shared counters and calls saveImage once per non-blank URL. Each per-image callback then updates
 * successCount or failureCount and reports the running totals with savedFiles. The companion's
 * gallery methods stand alone: saveBitmapToGallery runs on GlobalScope with Dispatchers.IO, while
 * saveBitmapToGalleryV2 suspends in the caller's scope. Both deliver callbacks on
 * Dispatchers.Main.
 */
package com.bytedance.flow.butterfly.imageviewer.download

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.ss.android.agilelogger.ALog
import com.ss.android.socialbase.downloader.d.DownloadResultListener
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

class SaveImageHelper {

    private val tag = "SaveImageHelper"
    /**
     * Incremented from the per-image callbacks built in saveImages and reset only when a non-empty
     * batch starts.
     */
    var successCount = 0
    var failureCount = 0
    private var total = 0
    /**
     * Appended to from download listener callbacks, so a copy-on-write list lets additions and
     * readers overlap without locking.
     */
    private val savedFiles = CopyOnWriteArrayList<File>()
    /**
     * Holds the same list object as savedFiles, not a copy, so listeners handed it see files added
     * after the call.
     */
    private var savedFileList: List<File> = savedFiles

    private val md5Digest = MessageDigest.getInstance("MD5")

    /**
     * The digest yields 16 bytes and "%02x" turns each into two lowercase hex digits, so the
     * result is always 32 characters. A byte of -1 formats as "ff".
     */
    fun md5Hex(target: String): String? {
        val hashBytes = md5Digest.digest(target.toByteArray())
        val hex = hashBytes.joinToString("") { "%02x".format(it) }
        ALog.i(tag, "hash: $hex")
        return hex.ifEmpty { null }
    }

    /**
     * 下载单张图片并保存到缓存目录
     *
     * @param url 图片下载 URL
     * @param watermark 是否添加水印
     * @param callback 结果回调
     */
    fun saveImage(url: String, watermark: Boolean, callback: DownloadCallback2?) {

        val application = ProcessContext.application

        // Falls back to the internal cache directory when external storage gives no cache
        // directory.
        val parent = File(application.externalCacheDir ?: application.cacheDir, "Pictures").absolutePath
        // The same URL always hashes to the same name, for example "Picture_" plus 32 hex digits
        // plus ".jpg", which lets the exists check below spot repeats.
        val fileName = "Picture_" + (md5Hex(url) ?: System.currentTimeMillis()) + ".jpg"
        val targetFile = File(parent, fileName)

        // A file already present is counted as a success at once, with no download and no
        // watermark pass.
        if (targetFile.exists()) {
            ALog.i(tag, "文件已存在: ${targetFile.absolutePath}")
            savedFiles.add(targetFile)
            callback?.onSuccess()
            return
        }

        com.ss.android.socialbase.downloader.downloader.Downloader.with(application)
            .b(url).a(fileName)
            .c(parent)
            .b(object : DownloadResultListener() {
                override fun onDownloadSuccess(downloadInfo: DownloadInfo?) {
                    downloadInfo ?: run {
                        ALog.e(tag, "save image: entity == null")
                        callback?.onFailure()
                        return
                    }
                    // Success is judged only by whether targetFile exists afterwards, whether or
                    // not the watermark branch ran. Any exception, including one from the
                    // callback, is reported as a failure.
                    try {
                        if (watermark) {
                            val bitmap = BitmapFactory.decodeFile(downloadInfo.p())
                            ALog.i(tag, "下载成功：${downloadInfo.p()}，开始加水印")
                            val watermarkBitmap = WatermarkHelper.addWatermark(application, bitmap)
                            ALog.i(tag, "水印添加成功：${downloadInfo.p()}")
                            // When addWatermark returns null, nothing is written here, and the
                            // outcome falls to the exists check below.
                            watermarkBitmap?.let {
                                saveBitmapToFile(it, targetFile.absolutePath)
                            }
                        }
                        if (targetFile.exists()) {
                            ALog.i(tag, "文件保存成功 : ${targetFile.absolutePath}")
                            savedFiles.add(targetFile)
                            callback?.onSuccess()
                        } else {
                            callback?.onFailure()
                        }
                    } catch (e: Exception) {
                        ALog.e(tag, e)
                        callback?.onFailure()
                    }
                }

                override fun onDownloadCanceled(downloadInfo: DownloadInfo?) {
                    ALog.e("SaveImageHelper", "save image: canceled")
                    callback?.onFailure()
                }

                override fun onDownloadFailed(downloadInfo: DownloadInfo?, baseException: BaseException?) {
                    ALog.e("SaveImageHelper", baseException)
                    callback?.onFailure()
                }
            }).p()
    }

    private fun onProgress(progress: Int) {
    }

    private fun notifyResult(callback: ImageViewerDownloadCallback?) {
        callback?.onProgress(successCount, failureCount, total, savedFileList)
    }

    fun saveImages(urls: List<String>?, watermark: Boolean, callback: ImageViewerDownloadCallback?) {
        // Only non-blank URLs count toward total. For example, ["a", " ", "b"] gives total 2, so
        // the batch is done once successCount plus failureCount reaches 2.
        total = urls?.filterNot { it.isBlank() }?.size ?: 0

        // With no usable URL, the callback is notified once and no download starts; the counters
        // are not reset on this path.
        if (total == 0) {
            notifyResult(callback)
            return
        }

        successCount = 0
        failureCount = 0
        savedFiles.clear()

        // Each URL starts its own download and callback, so notifications arrive one per image as
        // each finishes, in no fixed order.
        urls?.filterNot { it.isBlank() }?.forEach { url ->
            saveImage(url, watermark, object : DownloadCallback2 {
                override fun onSuccess() {
                    successCount++
                    notifyResult(callback)
                }

                override fun onFailure() {
                    failureCount++
                    notifyResult(callback)
                }
            })
        }
    }

    companion object {
        /**
         * Writes a JPEG at quality 100 over filePath. It returns false only when an IOException
         * reaches the outer catch, and a failed close is ignored.
         */
        private fun saveBitmapToFile(bitmap: Bitmap, filePath: String): Boolean {
            val file = File(filePath)
            var outputStream: FileOutputStream? = null
            try {
                outputStream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
            } catch (e: IOException) {
                return false
            } finally {
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                }
            }
            return true
        }

        fun saveBitmapToGallery(
            context: Context,
            fileName: String,
            filePath: String,
            callback: DownloadCallback2? = null,
            bitmap: Bitmap? = null,
        ) {
            // The bitmap is read, watermarked and written off the main thread, and only the
            // callback calls switch to Main.
            GlobalScope.safeLaunch(Dispatchers.IO) {
                try {
                    // A bitmap the caller passes in is used in place of decoding filePath. Either
                    // way, the watermarked result overwrites filePath before the copy into the
                    // album.
                    val inputBitmap = bitmap ?: BitmapFactory.decodeFile(filePath)
                    ALog.i("SaveImageHelper", "start waterMaskBitmap")
                    val watermarkBitmap = WatermarkHelper.addWatermark(context, inputBitmap)
                    ALog.i("SaveImageHelper", "end waterMaskBitmap")
                    // A null watermark result or a failed write skips the album copy and falls
                    // through to onFailure below.
                    watermarkBitmap?.let { bitmap ->
                        if (saveBitmapToFile(bitmap, filePath)) {
                            ALog.i("SaveImageHelper", "end saveBitmapToFile")
                            MediaStoreHelper.copyToAlbum(File(filePath), context, fileName, null)
                            ALog.i("SaveImageHelper", "end copyToAlbum")
                            withContext(Dispatchers.Main) {
                                callback?.onSuccess()
                                ALog.i("SaveImageHelper", "onSuccess")
                            }
                            return@safeLaunch
                        }
                    }
                    withContext(Dispatchers.Main) {
                        callback?.onFailure()
                    }
                } catch (e: Exception) {
                    ALog.e("SaveImageHelper", e)
                    withContext(Dispatchers.Main) {
                        callback?.onFailure()
                    }
                }
            }
        }

        suspend fun saveBitmapToGalleryV2(
            context: Context,
            url: String,
            callback: DownloadCallback2? = null,
            watermark: Boolean = true,
            albumFileName: String,
        ) {
            val startTime = System.currentTimeMillis()
            try {
                // A null download result returns at once, with no callback and no monitor report.
                val imgFile = ImageDownloader.saveImage(url) ?: return
                ALog.i("SaveImageHelper", "doDownloadImage")
                // 缓存文件以 .cnt 结尾，保存时改为 .jpeg
                val fileName = imgFile.name.let { originalName ->
                    if (originalName.endsWith(".cnt")) {
                        // For example, "abc.cnt" becomes "abc.jpeg".
                        originalName.substring(0, originalName.length - ".cnt".length) + ".jpeg"
                    } else {
                        imgFile.name
                    }
                }
                var bitmap: Bitmap? = BitmapFactory.decodeFile(imgFile.absolutePath)
                // The size is taken before watermarking, so the report carries the decoded image's
                // dimensions. If decoding gives null, the !! throws, and the catch below reports a
                // failure with 0 by 0.
                val width = bitmap!!.width
                val height = bitmap.height
                ALog.i("SaveImageHelper", "start waterMaskBitmap")
                if (watermark) {
                    bitmap = WatermarkHelper.addWatermark(context, bitmap)
                }
                ALog.i("SaveImageHelper", "end waterMaskBitmap")
                // The returned pair supplies the target uri as its second part and passes its
                // first part to saveToAlbum.
                val insertResult = MediaStoreHelper.insertImage(context, fileName)
                val uri = insertResult.second
                // Success is signalled only after the bitmap has been written to the album.
                if (uri != null && bitmap != null) {
                    MediaStoreHelper.saveToAlbum(
                        bitmap,
                        context,
                        fileName,
                        uri,
                        insertResult.first,
                        ImageDownloadSettings.clampedQuality,
                    )
                    ALog.i("SaveImageHelper", "doSaveToAlbum done")
                    withContext(Dispatchers.Main) {
                        callback?.onSuccess()
                        ALog.i("SaveImageHelper", "onSuccess")
                    }
                    // Duration runs from method entry to after the Main-thread callback, so it
                    // includes download, watermark and album write.
                    val duration = System.currentTimeMillis() - startTime
                    ImageDownloadMonitor.reportImageDownloader(albumFileName, duration, true, width, height, url)
                } else {
                    val duration = System.currentTimeMillis() - startTime
                    ImageDownloadMonitor.reportImageDownloader(albumFileName, duration, false, width, height, url)
                    withContext(Dispatchers.Main) {
                        callback?.onFailure()
                    }
                }
            } catch (e: Exception) {
                ALog.e("SaveImageHelper", e)
                val duration = System.currentTimeMillis() - startTime
                // Dimensions are reported as 0 here because the exception may come before they are
                // known.
                ImageDownloadMonitor.reportImageDownloader(albumFileName, duration, false, 0, 0, url)
                withContext(Dispatchers.Main) {
                    callback?.onFailure()
                }
            }
        }
    }
}
