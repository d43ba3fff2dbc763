/*
 * Holds the inputs for one effect fetch: the effect, its candidate download URLs and target
 * directory, plus an optional AB config, downloader flag and executor.
 */
package com.ss.ugc.effectplatform.bridge

import belvanex.foundation.platform.executor.TaskExecutor
import com.ss.ugc.effectplatform.AbConfig
import com.ss.ugc.effectplatform.model.Effect

data class EffectFetcherArguments(
    val effect: Effect,
    val downloadUrl: List<String>?,
    val effectDir: String?,
    val ab: AbConfig? = null,
    var isUseTTDownloader: Boolean? = false,
    var executor: TaskExecutor? = null
)
