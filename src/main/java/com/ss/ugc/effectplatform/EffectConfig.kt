package com.ss.ugc.effectplatform

import belvanex.foundation.platform.AtomicRef
import com.ss.ugc.effectplatform.bridge.network.HttpExecutor

/** The effect platform's settings: the host's http executor that its downloads run on (null until the host sets one). */
class EffectConfig {
    val httpExecutorHolder = AtomicRef<HttpExecutor?>(null)
}
