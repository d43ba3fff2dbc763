package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.bytedance.otis.ultimate.inflater.UltimateInflater
import com.bytedance.otis.ultimate.inflater.UltimateInflaterConfig

/**
 * The layout pre-inflater: UltimateInflater.initialize, which nothing else calls, with the
 * builder's defaults (shared worker pool, one-minute cache keep-alive).
 */
class UltimateInflaterInitTask : f() {
    override fun run() {
        UltimateInflater.initialize(UltimateInflaterConfig.Builder(ProcessContext.application()).build())
    }
}
