/*
 * Keeps an effect bundle JSON file in the app cache directory under "effects", reusing it only
 * when its parsed version and MD5 both match the query response, and otherwise downloading it
 * again. A query response goes to downloadEffectFile, which turns the callback-based
 * downloadEffect into a suspend call. downloadEffect either answers from the local file or starts
 * a download whose EffectDownloadListener forwards the outcome. Two volatile fields share the
 * downloaded file and the parsed bundle across calls: getCachedEffects reads only from disk,
 * fetchEffectsFromNet queries and downloads, and preloadEffects fills the file and a separate
 * effect-list cache in the background.
 */
package com.bytedance.flow.butterfly.creation.cache

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.effect_svr.kotlin.EffectListRequest
import butterfly.api.aigc.effect_svr.kotlin.QueryEffectRequest
import butterfly.api.aigc.effect_svr.kotlin.QueryEffectResponse
import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.effect.kotlin.EffectBundle
import com.bytedance.edu.common.clock.GsonHelper
import com.bytedance.flow.butterfly.imageviewer.download.DownloadCallback
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog
import com.ss.android.socialbase.downloader.d.DownloadResultListener
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.suspendCancellableCoroutine

object EffectDownloaderHelper {

    /**
     * Set only after a successful download; downloadEffects skips the network while this file
     * still exists, and getCachedEffects reads it before the default path.
     */
    @Volatile
    private var cachedEffectFile: File? = null
    /**
     * Once its effectList is non-null, getCachedEffects and fetchEffectsFromNet return it without
     * disk or network access; nothing here clears it, so a later download does not replace an
     * already parsed list.
     */
    @Volatile
    private var cachedEffectBundle: EffectBundle? = null

    /**
     * Suspends until the callback delivers a file and resumes with it; onError resumes with that
     * exception, or with an IOException when it is null.
     */
    private suspend fun downloadEffectFile(res: QueryEffectResponse) = suspendCancellableCoroutine<File> { continuation ->
        continuation.invokeOnCancellation {
        }
        // The response's URL, MD5 and version decide inside downloadEffect whether the cached file
        // is reused or downloaded again.
        downloadEffect(res.downloadUrl, res.md5, res.version, object : DownloadCallback {
            override fun onDownloadSuccess(file: File?) {
                continuation.resumeWith(Result.success(file!!))
            }

            override fun onDownloadFailure(e: Exception?) {
                continuation.resumeWithException(e ?: IOException("effect download failed"))
            }
        })
    }

    /**
     * 获取 file 的 MD5 值
     */
    private fun computeFileMd5(file: File): String? {
        // Directories and missing paths give null, which downloadEffect then compares as a string
        // against the expected MD5.
        if (!file.isFile) {
            return null
        }
        var digest: MessageDigest? = null
        var `in`: FileInputStream? = null
        val buffer = ByteArray(1024)
        var len: Int
        try {
            digest = MessageDigest.getInstance("MD5")
            `in` = FileInputStream(file)
            // Reads 1024-byte chunks so the file is never held whole in memory; len is the count
            // actually read, so a short final chunk is hashed without stale bytes.
            while (`in`.read(buffer, 0, 1024).also { len = it } != -1) {
                digest.update(buffer, 0, len)
            }
        } catch (e: Exception) {
            // Any failure, such as no MD5 provider or an open or read error, yields null rather
            // than a partial digest.
            e.printStackTrace()
            return null
        } finally {
            // The finally block closes the stream on both the normal path and the early return.
            try {
                `in`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // A 16-byte MD5 digest becomes 32 lowercase hex characters.
        return bytesToHex(digest?.digest())
    }

    /**
     * 字节转 16 进制
     */
    private fun bytesToHex(data: ByteArray?): String? {
        val sb = StringBuilder()
        if (!(data == null || data.isEmpty())) {
            for (b in data) {
                // Masking turns a signed byte into 0..255: byte -1 becomes 255, giving "ff"
                // instead of "ffffffff".
                val num = 0xff and b.toInt()
                val hexNum = Integer.toHexString(num)
                // Pads single-digit values so every byte takes two characters: 10 gives "a",
                // written as "0a".
                if (hexNum.length < 2) {
                    sb.append(0)
                }
                sb.append(hexNum)
            }
            return sb.toString()
        } else {
            // A null or empty array gives null, not an empty string.
            return null
        }
    }


    /**
     * Delivers the result either before returning (reused file, parse error, empty URL) or later
     * through EffectDownloadListener once the download ends.
     */
    private fun downloadEffect(urlString: String?, md5: String?, version: Int, callback: DownloadCallback) {
        // The download's listener holds the callback strongly: nothing else does (the waiting
        // coroutine holds none), so a weak reference let a garbage collection drop the answer.
        val callbackRef = AtomicReference<DownloadCallback>(callback)
        val downloadListener = EffectDownloadListener(callbackRef)
        // This is the same directory and file name that getCachedEffects builds, so both read one
        // file.
        val downloadDir = ProcessContext.getApplication().applicationContext.cacheDir.absolutePath + File.separator + "effects"
        val file = File(downloadDir + File.separator + "effect_bundle.json")
        try {
            if (file.exists()) {
                ALog.i("downloadEffect", "downloadEffect success:file exist")
                // A file that cannot be read or parsed throws into the catch below, which reports
                // failure and deletes it without downloading in this call.
                val effectBundle = parseEffectBundle(file)
                val fileMd5 = computeFileMd5(file)
                ALog.d("downloadEffect","fileMd5:$fileMd5, md5:$md5, version:$version, bundleVersion:${effectBundle?.version}")
                // 本地文件版本与 MD5 都一致时直接复用
                if (effectBundle != null && effectBundle.version == version && fileMd5 == md5) {
                    callbackRef.get()?.onDownloadSuccess(file)
                    return
                }

                ALog.i("downloadEffect", "file.delete, file:${file.absolutePath}")
                // Removing the stale copy means getCachedEffects cannot parse it while the new
                // download is pending or after that download fails.
                file.delete()
            }
        } catch (exception: java.lang.Exception) {
            ALog.i("downloadEffect", "error: exception :${exception?.message ?: ""}")
            callbackRef.get()?.onDownloadFailure(exception)
            file.delete()
            return
        }
        ALog.i("downloadEffect", "urlString:$urlString")
        // The URL is checked only after the local file is rejected, so a matching cached file is
        // still reused when the URL is empty.
        if (urlString.isNullOrEmpty()) {
            callbackRef.get()?.onDownloadFailure(IOException("empty effect download url"))
            return
        }

        // downloadEffect returns at once here, and the suspended caller waits until the listener
        // built above reports.
        Downloader.with(ProcessContext.getApplication())
                .b(urlString)
                .a("effect_bundle.json")
                .c(downloadDir)
                .b(downloadListener)
                .p()
    }

    /**
     * Gson returns null for empty text. Read and JSON errors propagate: downloadEffect and
     * getCachedEffects catch them, fetchEffectsFromNet does not.
     */
    private fun parseEffectBundle(file: File): EffectBundle? {
        val fileString = file.readText()
        return Gson().fromJson(fileString, EffectBundle::class.java)

    }

    /**
     * Reports each result to the callback it holds. Every override treats a null or 0 download
     * id as absent and then skips the trailing call.
     */
    private class EffectDownloadListener(val callbackRef: AtomicReference<DownloadCallback>) : DownloadResultListener() {

        override fun onDownloadSuccess(downloadInfo: DownloadInfo?) {
            // Rebuilds the path from the download info and rechecks that the file exists. A
            // missing file is reported with a null exception, which downloadEffectFile replaces
            // with an IOException.
            val file = File("${downloadInfo?.m()}${File.separator}${downloadInfo?.j()}")
            if (!file.exists()) {
                ALog.i("downloadEffect", "error: download failure:file not found}")
                callbackRef.get()?.onDownloadFailure(null)
            } else {
                ALog.i("downloadEffect", "success: download file path: ${file.absolutePath}")
                callbackRef.get()?.onDownloadSuccess(file)
            }
            // The listener is removed only after the callback has run, so the result is delivered
            // even when removal is skipped.
            val downloadId = downloadInfo?.i()
            if (downloadId != null && downloadId != 0) {
                Downloader.getInstance(ProcessContext.getApplication())
                        ?.removeListener(downloadId, this)
            }
        }

        override fun onDownloadFailed(downloadInfo: DownloadInfo?, baseException: BaseException?) {
            ALog.i("downloadEffect", "error: download failure:${baseException?.message ?: ""}")
            // baseException may be null; downloadEffectFile then substitutes an IOException.
            callbackRef.get()?.onDownloadFailure(baseException)
            val downloadId = downloadInfo?.i()
            if (downloadId != null && downloadId != 0) {
                Downloader.getInstance(ProcessContext.getApplication())
                        ?.removeListener(downloadId, this)
            }
        }

        override fun onDownloadCanceled(downloadInfo: DownloadInfo?) {
            // Only the base handling and listener removal run here; the callback receives no
            // result.
            super.onDownloadCanceled(downloadInfo)
            val downloadId = downloadInfo?.i()
            if (downloadId != null && downloadId != 0) {
                Downloader.getInstance(ProcessContext.getApplication())
                        ?.removeListener(downloadId, this)
            }
        }

        override fun onDownloadIntercepted(downloadInfo: DownloadInfo?) {
            // As with cancellation, the callback receives no result.
            super.onDownloadIntercepted(downloadInfo)
            val downloadId = downloadInfo?.i()
            if (downloadId != null && downloadId != 0) {
                Downloader.getInstance(ProcessContext.getApplication())
                    ?.removeListener(downloadId, this)
            }
        }

    }

    /**
     * Only the file is cached here; the bundle stays unparsed until getCachedEffects or
     * fetchEffectsFromNet reads it.
     */
    private suspend fun downloadEffects() {
        val sCachedEffectFile = cachedEffectFile
        if (sCachedEffectFile == null || !sCachedEffectFile.exists()) {
            val effectResponse = AigcApiService.queryEffectSync(QueryEffectRequest())
            val downloadFile = downloadEffectFile(effectResponse)
            cachedEffectFile = downloadFile
        }
    }

    /**
     * Never uses the network: returns the memoized list, else parses the known file or the default
     * path, else null. Exceptions are logged and give null.
     */
    suspend fun getCachedEffects(): List<Effect>? {
        if (cachedEffectBundle?.effectList != null) {
            return cachedEffectBundle?.effectList
        }
        val downloadDir = ProcessContext.getApplication()
            .applicationContext.cacheDir.absolutePath + File.separator + "effects"
        try {
            var file: File? = null
            // Reads the volatile field once, so the existence check and the parse below use the
            // same file.
            cachedEffectFile?.apply {
                ALog.d("downloadEffect", "effectFile.exists()：${exists()}")
                file = this
            }
            if (file == null) {
                ALog.d("downloadEffect", "new file()}")
                file = File(downloadDir + File.separator + "effect_bundle.json")
            }
            ALog.d("downloadEffect", "file.exists()：${file?.exists()}")
            // A missing file falls through to return null without starting a download.
            if (file != null && file!!.exists()) {
                ALog.d("downloadEffect", "getEffectFromCache success:file exist")
                // Memoizes even a bundle whose effectList is null; the check at the top then lets
                // later calls parse again.
                cachedEffectBundle = parseEffectBundle(file!!)
                return cachedEffectBundle?.effectList
            }
        } catch (exception: java.lang.Exception) {
            ALog.d("downloadEffect", "error: exception :${exception?.message ?: ""}")
        }
        ALog.d("downloadEffect", "null")
        return null
    }


    /**
     * Starts two independent background jobs with no order between them: the bundle file download
     * and the effect-list response stored in EffectListCache.
     */
    fun preloadEffects() {
        GlobalScope.safeLaunch(Dispatchers.IO) {
            downloadEffects()
        }
        // 预加载特效列表
        GlobalScope.safeLaunch(Dispatchers.IO) {
            val effectListResp = AigcApiService.effectListSync(EffectListRequest())
            // Stores only a response with status code 0 and at least one effect; otherwise the
            // cache entry is left unchanged.
            if (effectListResp?.statusInfo?.statusCode == 0 && !effectListResp.effects.isNullOrEmpty()) {
                val json = try {
                    GsonHelper.toJson(effectListResp)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // A serialization error stores an empty string instead of JSON.
                EffectListCache
                    .setEffectListResp(json ?: "")
            }
        }
    }

    /**
     * Unlike downloadEffects, it ignores an existing cachedEffectFile and always queries once the
     * list is missing, though downloadEffect may still reuse the file on disk. Query, download and
     * parse failures reach the caller.
     */
    suspend fun fetchEffectsFromNet(): List<Effect>? {
        if (cachedEffectBundle?.effectList != null) {
            return cachedEffectBundle?.effectList
        }
        val effectResponse = AigcApiService.queryEffectSync(QueryEffectRequest())
        val downloadFile = downloadEffectFile(effectResponse)
        cachedEffectFile = downloadFile
        // Parsing fills the memo, so later getCachedEffects calls return without touching disk.
        cachedEffectBundle = parseEffectBundle(downloadFile)
        return cachedEffectBundle?.effectList
    }
}
