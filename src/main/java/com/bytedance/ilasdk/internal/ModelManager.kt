/*
 * Bridges native model-management calls to a Kotlin download and verification flow. Each native
 * entry point (JudgeUpdateAlgorithm, ModelInfos, VerifyIntegrity) forwards to the optional
 * downloader delegate when one is given, and otherwise falls back to this class's own
 * implementation. That implementation works from a cache of local model info that ModelFetcher
 * pushes in. downloadModels runs on an IO coroutine, marks a download in progress and clears the
 * verified flag, then reports the outcome to the listener and drains queued CallbackWrapper
 * entries. VerifyIntegrity remembers a successful check until the next download resets it.
 */
package com.bytedance.ilasdk.internal

import android.os.SystemClock
import com.bytedance.ilasdk.IlaSdk
import com.bytedance.ilasdk.ModelDownloader
import com.bytedance.ilasdk.ScanCallback
import com.bytedance.ilasdk.jni.ILASDKError
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.ModelDelegate
import com.bytedance.ilasdk.jni.ModelNameInfoVector
import com.bytedance.ilasdk.jni.ModelVector
import com.bytedance.ilasdk.jni.StringVector
import com.ss.android.ugc.effectmanager.model.LocalModelInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 模型管理类.
 */
@Suppress("DEPRECATION")
class ModelManager(
    private val delegate: ModelDownloader? = null,
    private val listener: ModelCallbackProxy? = null
) : ModelDelegate(), ModelDownloader, ScanCallback {

    /**
     * Set when a download coroutine starts and cleared by either completion handler; while set,
     * VerifyIntegrity and getModelCount report kILAModelDownloading.
     */
    @Volatile
    private var downloading = false

    /**
     * Each fetcher update replaces the whole cache map reference rather than merging into it.
     */
    init {
        // Keep the local model cache in sync with the fetcher
        ModelFetcher.setUpdateCallback { cache ->
            this.cache = cache
        }
    }

    /**
     * Read by getModels to build its vector, and replaced with a pruned copy by getModelCount.
     */
    private var cache: Map<String, LocalModelInfo> = emptyMap()
    /**
     * Caches a successful integrity check so later VerifyIntegrity calls skip the file scan;
     * downloadModels resets it.
     */
    @Volatile
    private var verified = false

    /**
     * Only read and emptied inside the synchronized drainCallbacks.
     */
    private val callbacks = mutableListOf<CallbackWrapper>()

    override fun JudgeUpdateAlgorithm(old_models: ModelVector, new_models: ModelVector): StringVector {
        return delegate?.findChangedModels(old_models, new_models) ?: findChangedModels(old_models, new_models)
    }

    override fun ModelInfos(): ModelVector {
        return delegate?.getModels() ?: getModels()
    }

    override fun PreloadModels(model_path: String?, model_names: ModelNameInfoVector?) {
        downloadModels(model_path.orEmpty(), model_names!!)
    }

    /**
     * Holds the same monitor as the download-start block and drainCallbacks, so the downloading
     * and verified flags are read together with their reset.
     */
    @Synchronized
    override fun VerifyIntegrity(): Int {
        val start = SystemClock.elapsedRealtime()
        val result = when {
            downloading -> {
                ILASDKError.kILAModelDownloading.swigValue()
            }
            // For example, the first call after a download runs the file check; if it returns
            // kILASucc, every later call returns kILASucc at once until the next download.
            !verified -> {
                val code = delegate?.getModelCount() ?: getModelCount()
                if (code == ILASDKError.kILASucc.swigValue()) verified = true
                code
            }

            else -> ILASDKError.kILASucc.swigValue()
        }
        ILASDKImpl.getLogger()?.Log(
            LogSeverity.kLogInfo.swigValue(),
            "ILA-ModelManager",
            "VerifyIntegrity 耗时：${SystemClock.elapsedRealtime() - start} ms"
        )
        return result
    }

    /**
     * Reports models present in both vectors whose md5 differs. For example, old {a:1, b:2, c:3}
     * and new {a:1, b:9} yield [b]. Models only in old or only in new are not reported, and a
     * duplicated name in new keeps its last md5.
     */
    override fun findChangedModels(oldModels: ModelVector, newModels: ModelVector): StringVector {
        val changed = StringVector()

        val new = mutableMapOf<String, String>().apply {
            newModels.forEach {
                put(it.model_name_, it.md5_)
            }
        }
        oldModels.forEach {
            if (new.containsKey(it.model_name_) && new[it.model_name_] != it.md5_) changed.add(it.model_name_)
        }

        ILASDKImpl.getLogger()?.Log(
            LogSeverity.kLogDebug.swigValue(), "judgeUpdateAlgorithm", changed.toString()
        )

        return changed
    }

    override fun downloadModels(
        modelPath: String,
        model_names: ModelNameInfoVector,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // Both flags change under the lock so VerifyIntegrity cannot observe a half-reset
            // state.
            synchronized(this@ModelManager) {
                downloading = true
                verified = false
            }
            // Duplicate names in the request are dropped before fetching or logging.
            val names = model_names.map { it.model_name_ }.distinct()
            ILASDKImpl.getLogger()?.Log(
                LogSeverity.kLogInfo.swigValue(),
                "ILA-ModelManager",
                "downloadModels, model_names=$names, model_path=$modelPath"
            )
            // Clears the flag before notifying anyone, so callbacks that check integrity are not
            // told a download is still running.
            val failureHandler = {
                downloading = false
                onStop()
                onFailure?.invoke()
            }
            // Clears the flag, reloads models and notifies the listener through onStart, then runs
            // the caller's callback and the queued success callbacks.
            val successHandler = {
                downloading = false
                onStart()
                onSuccess?.invoke()
                drainCallbacks(success = true)
            }

            downloading = true
            if (delegate == null) {
                ModelFetcher.fetchModels(names.toTypedArray(), onSuccess = successHandler, onFailure = {
                    failureHandler()
                    drainCallbacks(false, it)
                })
            } else {
                delegate.downloadModels(modelPath, model_names, successHandler) {
                    failureHandler()
                    drainCallbacks(success = false)
                }
            }
        }
    }

    override fun onStart() {
        ILASDKImpl.getLogger()
            ?.Log(LogSeverity.kLogInfo.swigValue(), "ILA-ModelManager", "onModelDownloadComplete")
        // Any failure while reloading is swallowed so the listener is still notified.
        runCatching { IlaSdk.instance.reloadModels() }
        listener?.onStart()
    }

    override fun onStop() {
        ILASDKImpl.getLogger()
            ?.Log(LogSeverity.kLogError.swigValue(), "ILA-ModelManager", "onModelDownloadFail")
        listener?.onStop()
    }

    override fun getModels(): ModelVector {
        return ModelVector(cache.toModelList())
    }

    /**
     * Prunes the cache of entries whose file is gone, then picks a code in precedence order. For
     * example, one missing file gives kILAModelInvalidate even if other models remain, while an
     * already-empty cache passes the check and gives kILAModelDownloadFailure.
     */
    override fun getModelCount(): Int {
        val result = cache.toMutableMap()
        val check = checkModelFiles(result)
        cache = result
        return when {
            downloading -> ILASDKError.kILAModelDownloading
            !check -> ILASDKError.kILAModelInvalidate
            result.isEmpty() -> ILASDKError.kILAModelDownloadFailure
            else -> ILASDKError.kILASucc
        }.swigValue()
    }

    private fun checkModelFiles(map: MutableMap<String, LocalModelInfo>): Boolean {
        var result = true
        // Removal goes through the iterator so entries can be dropped while iterating.
        map.iterator().run {
            while (hasNext()) {
                val path = next().value.uri.path.orEmpty()
                if (File(path).exists()) continue

                remove()
                result = false
            }
        }
        return result
    }

    /**
     * Each queued wrapper is invoked once and removed, so a later download never re-invokes it.
     */
    @Synchronized
    private fun drainCallbacks(
        success: Boolean,
        error: Exception? = null
    ) {
        if (callbacks.isNotEmpty()) {
            val iterator = callbacks.iterator()
            while (iterator.hasNext()) {
                val callback = iterator.next()
                if (success) {
                    callback.success?.invoke()
                } else {
                    callback.failed?.invoke(error)
                }
                iterator.remove()
            }
        }
    }

    /**
     * Pairs optional success and failure handlers; the failure handler receives the fetcher's
     * exception, or null.
     */
    data class CallbackWrapper(
        val success: (() -> Unit)? = null,
        val failed: ((Exception?) -> Unit)? = null
    )

    companion object
}
