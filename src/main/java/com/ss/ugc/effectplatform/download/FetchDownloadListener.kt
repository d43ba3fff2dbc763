package com.ss.ugc.effectplatform.download

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.bridge.EffectFetcherArguments

/** Hears how the download of one effect ends, for the fetch it belongs to. */
class FetchDownloadListener(val arguments: EffectFetcherArguments, val effectConfig: EffectConfig)
