/*
 * Keeps a cached JSON file of prompt words under cacheDir/prompt and serves its words by scene.
 * fetch runs downloadInIO on the IO dispatcher. That call asks the service for the current version
 * and language, and skips the download when they match the stored key and the final file exists.
 * Otherwise it downloads into a temp file and suspends until the listener reports an end. On
 * success, MoveToFinalFileAction swaps the temp file into place, and only then is the new key
 * saved. getPrompt downloads first when the final file is missing, then parses the file with Gson.
 */
package com.fenleza.business.prompt.prompt_impl.launcher

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.GetRecommendWordsRequest
import butterfly.api.aigc.inspire.kotlin.InspireWords
import butterfly.api.aigc.inspire.kotlin.SceneType
import com.fenleza.business.prompt.prompt_impl.theme.PromptWord
import com.bytedance.flow.butterfly.util2.ProcessContext
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog
import com.ss.android.socialbase.downloader.d.DownloadResultListener
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object PromptFileDownloaderV2 {
    /**
     * Computed once, when the object is first used, from the application's cache directory.
     */
    private val promptDir = ProcessContext.application.applicationContext.cacheDir.absolutePath + File.separator + "prompt"
    private val promptFile = File(promptDir + File.separator + "prompt_words_v2.json")
    /**
     * This name must match the file name handed to the downloader in downloadFile, or the rename
     * finds no file.
     */
    private val tempPromptFile = File(promptDir + File.separator + "prompt_words_temp_v2.json")


    /**
     * Each callback ends by passing its task id and this listener to
     * Downloader.getInstance(...)?.removeListener, except when the id is null or 0. Each calls
     * onEnd before that check, so the download's end is heard whatever the id.
     */
    private class PromptDownloadListener(private val onSuccess: () -> Unit, private val onEnd: () -> Unit) : DownloadResultListener() {
        override fun onDownloadSuccess(info: DownloadInfo?) {
            // onSuccess runs before onEnd resumes the coroutine, so the file has been moved before
            // downloadInIO goes on.
            onSuccess.invoke()
            onEnd.invoke()
            val taskID = info?.i()
            if (taskID == null || taskID == 0) {
                return
            }
            Downloader.getInstance(ProcessContext.application)?.removeListener(taskID, this)
        }

        override fun onDownloadFailed(info: DownloadInfo?, error: BaseException?) {
            ALog.i("PromptV2", "download fail $error")
            onEnd.invoke()
            val taskID = info?.i()
            if (taskID == null || taskID == 0) {
                return
            }
            Downloader.getInstance(ProcessContext.application)?.removeListener(taskID, this)
        }

        override fun onDownloadCanceled(info: DownloadInfo?) {
            ALog.i("PromptV2", "download cancel")
            onEnd.invoke()
            super.onDownloadCanceled(info)
            val taskID = info?.i()
            if (taskID == null || taskID == 0) {
                return
            }
            Downloader.getInstance(ProcessContext.application)?.removeListener(taskID, this)
        }

        override fun onDownloadIntercepted(info: DownloadInfo?) {
            ALog.i("PromptV2", "download onIntercept")
            onEnd.invoke()
            super.onDownloadIntercepted(info)
            val taskID = info?.i()
            if (taskID == null || taskID == 0) {
                return
            }
            Downloader.getInstance(ProcessContext.application)?.removeListener(taskID, this)
        }

    }

    /**
     * Passed as the onSuccess callback.
     */
    private object MoveToFinalFileAction : () -> Unit {

        fun applyDownloadedFile() {
            try {
                ALog.i("PromptV2", "download success")
                // The results of delete and renameTo are not checked. If the rename does not
                // happen, the final file stays missing, and the next call downloads again.
                if (promptFile.exists()) {
                    promptFile.delete()
                }
                tempPromptFile.renameTo(promptFile)
            } catch (e: Exception) {
                ALog.e("PromptFileDownloader", e.message)
            }
        }

        override fun invoke() {
            applyDownloadedFile()
        }

    }

    /**
     * Returns at once; the request and download run in a coroutine not tied to any screen.
     */
    fun fetch() {
        GlobalScope.launch(Dispatchers.IO) {
            downloadInIO()
        }
    }

    private suspend fun downloadInIO() {
        val rsp = AigcApiService.getRecommendWordsV2Sync(
            GetRecommendWordsRequest()
        )
        // The key joins version and language, so a change of language alone also starts a
        // download, for example "3"+"en" gives "3en".
        val newVersion = rsp.version + rsp.language
        val isVersionEqual = newVersion == PromptVersionStore.getVersion()
        if (isVersionEqual && promptFile.exists()) {
            ALog.i("PromptV2", "return for version is same")
            return
        }
        downloadFile(rsp.configUrl, MoveToFinalFileAction)
        // Saved once the download has ended, also when it failed. A missing final file still
        // forces a refetch at the check above.
        PromptVersionStore.setVersion(newVersion)
    }

    /**
     * Returns when the download has ended, so a caller that reads the file next finds it in place.
     */
    private suspend fun downloadFile(
        url: String,
        onSuccess: () -> Unit,
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        val listener = PromptDownloadListener(onSuccess) { if (continuation.isActive) continuation.resume(Unit) }
        // The listener resumes only while the continuation is active, so a callback that arrives
        // after cancellation does nothing.
        Downloader.with(ProcessContext.application)
            .b(url)
            .a("prompt_words_temp_v2.json")
            .c(promptDir)
            .b(listener)
            .p()
    }

    /**
     * Suspends through a full request and download when the file is missing. If the file is still
     * missing afterwards, readText throws to the caller.
     */
    suspend fun getPrompt(sceneType: SceneType): List<PromptWord> {
        if (!promptFile.exists()) {
            ALog.i("PromptV2", "file not exist")
            downloadInIO()
        }

        val readText = promptFile.readText()
        val inspireWords = Gson().fromJson(readText, InspireWords::class.java)
        val allPrompt = mutableListOf<PromptWord>()
        // Only the first content entry of each matching bundle is read. Two matching bundles with
        // three words each give six prompts, and a bundle with no content adds none.
        inspireWords.bundle.filter { it.type == sceneType }.forEach {
            it.content.firstOrNull()?.words?.forEach {
                allPrompt.add(PromptWord(it))
            }
        }
        // Empty when no bundle has the requested scene type.
        return allPrompt
    }
}
