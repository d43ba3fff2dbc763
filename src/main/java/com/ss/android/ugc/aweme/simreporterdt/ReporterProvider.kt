/*
 * Supplies SimReporterExecutor objects as a no-argument function, so it can be passed wherever
 * such a factory is expected.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.ss.android.ugc.aweme.simreporterdt.executor.SimReporterExecutor
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon

class ReporterProvider : () -> SimReporterExecutor {

    /**
     * Calling the provider as a function is the same as calling create.
     */
    override fun invoke(): SimReporterExecutor {
        return create()
    }

    /**
     * Each call builds a new executor around SimApiCommon.getApi(), so callers that need one
     * shared executor must keep the result themselves.
     */
    fun create(): SimReporterExecutor {
        val executor = SimReporterExecutor(SimApiCommon.getApi())
        return executor
    }

    companion object {
        /**
         * Shared provider object; it is shared, but every create call still returns a new
         * executor.
         */
        val instance = ReporterProvider()
    }
}
