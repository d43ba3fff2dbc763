/*
 * Supplies SimReporterExecutor instances through a singleton function object; each invoke builds a
 * new executor around whatever SimApiCommon.getCommon() returns at that moment.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.aweme.simreporterdt.executor.SimReporterExecutor
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon

/**
 * 负责创建播放器数据上报器实例的单例
 */
object SimDtReporterFactory : () -> SimReporterExecutor {

    /**
     * 创建播放器数据上报器实例
     */
    override fun invoke(): SimReporterExecutor {
        MethodCollector.i(38670)
        // Because the object is a function type, callers can write SimDtReporterFactory() to reach
        // this.
        val invoke = createReporter()
        MethodCollector.o(38670)
        return invoke
    }

    private fun createReporter() : SimReporterExecutor {
        MethodCollector.i(38748)
        // The common value is fetched on every call, not cached here.
        val simReporterExecutor = SimReporterExecutor(SimApiCommon.getCommon())
        MethodCollector.o(38748)
        return simReporterExecutor
    }
}
