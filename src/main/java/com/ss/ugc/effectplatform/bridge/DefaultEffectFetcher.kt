/*
 * Builds the fetch task for one effect. A download listener and a progress listener are wired into
 * an EFFECT-type download request that runs on the config's HTTP executor. That request is then
 * handed, with the arguments and config, to EffectFetchTask.
 */
package com.ss.ugc.effectplatform.bridge

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.download.DownloadRequest
import com.ss.ugc.effectplatform.download.DownloadType
import com.ss.ugc.effectplatform.download.FetchDownloadListener
import com.ss.ugc.effectplatform.download.FetchProgressListener
import com.ss.ugc.effectplatform.task.EffectFetchTask
import com.ss.ugc.effectplatform.task.FetchTask2
import com.ss.ugc.effectplatform.task.result.FetchResult

class DefaultEffectFetcher(
    private val effectConfig: EffectConfig
) : EffectFetcher {

    override fun fetch(
        arguments: EffectFetcherArguments
    ): FetchTask2<FetchResult> {
        val listener = FetchDownloadListener(arguments, effectConfig)
        val callback = FetchProgressListener(arguments.effect)
        // The executor holder must already hold an executor; otherwise the !! throws a
        // NullPointerException before any task is created.
        val request = DownloadRequest.Builder()
            .setExecutor(effectConfig.httpExecutorHolder.get()!!)
            .setDownloadCallback(listener)
            .setProgressListener(callback)
            .setDownloadType(DownloadType.EFFECT)
            .build()
        return EffectFetchTask(arguments, request, effectConfig)
    }
}
