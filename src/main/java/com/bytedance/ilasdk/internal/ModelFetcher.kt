/*
 * Makes sure a set of named models is present on disk, using the local cache when every file
 * exists and downloading otherwise. fetchModels launches a coroutine on the IO dispatcher that
 * calls checkLocalCache, which resolves each name's path, hands the map to the update callback and
 * checks that the files exist. A valid cache runs the shared onResult with hitCache true;
 * otherwise downloadModels routes the download listener into onResult(false) or onError. Both
 * outcomes report an ila_download_model event and log before calling the caller's callback.
 * updateCallback is the only shared state, and it sees resolved maps only if it is set before
 * resolution runs.
 */
package com.bytedance.ilasdk.internal

import android.net.Uri
import android.os.SystemClock
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ilasdk.jni.ILASDKError
import com.bytedance.ilasdk.jni.LogSeverity
import com.ss.android.ugc.effectmanager.DownloadableModelSupport
import com.ss.android.ugc.effectmanager.DownloadableModelSupportResourceFinder
import com.ss.android.ugc.effectmanager.listener.IDownloadListener
import com.ss.android.ugc.effectmanager.model.LocalModelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

object ModelFetcher {

    /**
     * Null until setUpdateCallback is called; while null, path resolution still runs but no one is
     * notified.
     */
    private var updateCallback: ((Map<String, LocalModelInfo>) -> Unit)? = null

    /**
     * Replaces any earlier callback, so only the latest one is invoked.
     */
    fun setUpdateCallback(updateCache: (Map<String, LocalModelInfo>) -> Unit) {
        MethodCollector.i(20534)
        this.updateCallback = updateCache
        MethodCollector.o(20534)
    }

    /**
     * Maps each model name, in input order, to a LocalModelInfo built from the path of the URI
     * that the resource finder returns; duplicate names collapse into one entry. A lookup or parse
     * failure, or a URI with no path, yields an empty path instead of throwing. Every call passes
     * the result to updateCallback before returning it.
     */
    private fun resolveModelPaths(modelNames: Array<String>): Map<String, LocalModelInfo> {
        MethodCollector.i(20637)
        val models = modelNames
            .associateWith { key ->
                runCatching {
                    DownloadableModelSupportResourceFinder.findResourceUri(null, key)
                        .let { Uri.parse(it).path ?: "" }
                }.getOrDefault("")
            }
            .mapValues { pair ->
                LocalModelInfo.fromFile(pair.value)
            }

        updateCallback?.invoke(models)
        MethodCollector.o(20637)
        return models
    }


    /**
     * Removes each entry whose uri path does not name an existing file and returns false if any
     * entry was removed. An empty map returns true, so an empty name array counts as a cache hit.
     * checkLocalCache passes in a copy, so the map already sent to updateCallback keeps the
     * missing entries.
     */
    private fun validateCache(map: MutableMap<String, LocalModelInfo>): Boolean {
        MethodCollector.i(20704)
        var validate = true
        val iterator = map.iterator()
        // Removal goes through the iterator, so the map can shrink during the loop without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            if (File(iterator.next().value.uri.path.orEmpty()).exists().not()) {
                iterator.remove()
                validate = false
            }
        }
        MethodCollector.o(20704)
        return validate
    }

    /**
     * Returns true only when the download support is initialized and every resolved file exists.
     * When the support is not initialized, no lookup is made, and the false result sends
     * fetchModels to downloadModels, which then fails at once.
     */
    private fun checkLocalCache(modelNames: Array<String>): Boolean {
        MethodCollector.i(20754)
        val resultCache: Boolean
        if (DownloadableModelSupport.isInitialized()) {
            val validate = validateCache(resolveModelPaths(modelNames).toMutableMap())
            resultCache = validate
            ILASDKImpl.getLogger()?.onEvent(
                LogSeverity.kLogInfo.swigValue(),
                "ILA-[Fetcher]",
                "Enter Local Model Cache, validate = $validate"
            )

        } else {
            ILASDKImpl.getLogger()?.onEvent(
                LogSeverity.kLogWarn.swigValue(),
                "ILA-[Fetcher]",
                "DownloadableModelSupport not inited!"
            )
            resultCache = false
        }
        MethodCollector.o(20754)
        return resultCache
    }


    /**
     * Fetches all names and reports through the lambdas. Success becomes onResult(false), meaning
     * the models came from a download, and failure passes the listener's exception, possibly null,
     * to onError. If the support is not initialized, onError gets an IllegalAccessException
     * synchronously.
     */
    private fun downloadModels(
        modelNames: Array<String>,
        onResult: (Boolean) -> Unit,
        onError: (Exception?) -> Unit
    ) {
        MethodCollector.i(20598)
        if (DownloadableModelSupport.isInitialized()) {
            DownloadableModelSupport.getInstance()
                .fetchModel(0, modelNames, object : IDownloadListener {

                    override fun onSuccess() {
                        MethodCollector.i(20492)
                        ILASDKImpl.getLogger()?.onEvent(
                            LogSeverity.kLogInfo.swigValue(),
                            "ILA-[Fetcher]",
                            "fetch model onSuccess"
                        )
                        onResult(false)
                        MethodCollector.o(20492)
                    }

                    override fun onFailed(p0: Exception?) {
                        MethodCollector.i(20491)
                        ILASDKImpl.getLogger()?.onEvent(
                            LogSeverity.kLogError.swigValue(),
                            "ILA-[Fetcher]",
                            "fetch model onFailed: ${p0?.message}",
                        )
                        onError(p0)
                        MethodCollector.o(20491)
                    }
                })
        } else {
            onError(IllegalAccessException("DownloadableModelSupport not inited!"))
        }
        MethodCollector.o(20598)
    }

    /**
     * Returns without waiting for the fetch. The callbacks are invoked later, from the coroutine
     * or the download listener, and GlobalScope ties the work to no caller lifecycle.
     */
    fun fetchModels(
        modelNames: Array<String>,
        onSuccess: (() -> Unit)?,
        onFailure: ((Exception?) -> Unit)?
    ) {
        MethodCollector.i(20557)
        // Elapsed-realtime start in milliseconds, shared by both outcome lambdas, so the reported
        // cost covers the cache check plus any download.
        val requestStartTs = SystemClock.elapsedRealtime()
        GlobalScope.launch(Dispatchers.IO) {
            MethodCollector.i(20490)
            // hitCache is true when the local files were valid and false right after a download.
            // For example, a cache hit after 15 ms reports code 0, cost 15 and download 0.
            val onResult: (Boolean) -> Unit = { hitCache ->
                MethodCollector.i(20489)
                val requestCost = SystemClock.elapsedRealtime() - requestStartTs
                if (hitCache.not()) {
                    // Paths are resolved again only after a download, because the cache check has
                    // already notified updateCallback with the current paths.
                    resolveModelPaths(modelNames)
                }
                ILASDKImpl.reportEvent(
                    "ila_download_model",
                    JSONObject().put(
                        "code",
                        0
                    ).put(
                        "cost",
                        requestCost
                    ).put(
                        "download",
                        if (hitCache.not()) 1 else 0
                    )
                )
                ILASDKImpl.getLogger()?.onEvent(
                    LogSeverity.kLogInfo.swigValue(),
                    "ILA-[Fetcher]",
                    "fetchModels onSuccess, cost = $requestCost, hitCache = $hitCache",
                )
                onSuccess?.invoke()
                MethodCollector.o(20489)
            }

            if (checkLocalCache(modelNames)) {
                onResult(true)
            } else {
                // The failure report carries the download-failure error code and the cost but no
                // download key, then hands the exception, possibly null, to onFailure.
                val onError: (Exception?) -> Unit = { e ->
                    MethodCollector.i(20487)
                    val requestCost = SystemClock.elapsedRealtime() - requestStartTs
                    ILASDKImpl.reportEvent(
                        "ila_download_model",
                        JSONObject().put(
                            "code",
                            ILASDKError.kILAModelDownloadFailure.swigValue()
                        ).put(
                            "cost",
                            requestCost
                        )
                    )
                    ILASDKImpl.getLogger()?.onEvent(
                        LogSeverity.kLogError.swigValue(),
                        "ILA-[Fetcher]",
                        "fetchModels onFailed, cost = $requestCost, errMsg = ${e?.message}",
                    )
                    onFailure?.invoke(e)
                    MethodCollector.o(20487)
                }
                downloadModels(modelNames, onResult, onError)
            }
            MethodCollector.o(20490)
        }
        // Runs as soon as the coroutine is launched, not when the fetch ends.
        MethodCollector.o(20557)
    }


}
