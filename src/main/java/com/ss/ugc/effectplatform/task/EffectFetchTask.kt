package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.bridge.EffectFetcherArguments
import com.ss.ugc.effectplatform.download.DownloadRequest
import com.ss.ugc.effectplatform.task.result.FetchResult

/** The fetch of one effect: its arguments and the download request it runs. */
class EffectFetchTask(
    val arguments: EffectFetcherArguments,
    val request: DownloadRequest,
    val effectConfig: EffectConfig
) : FetchTask2<FetchResult>()
