package com.ss.ugc.effectplatform.bridge

import com.ss.ugc.effectplatform.task.FetchTask2
import com.ss.ugc.effectplatform.task.result.FetchResult

/**
 * Fetch the effect from the remote.
 */
interface EffectFetcher {

    /**
     * Prepare the fetch task.
     */
    fun fetch(
        arguments: EffectFetcherArguments
    ): FetchTask2<FetchResult>

}
