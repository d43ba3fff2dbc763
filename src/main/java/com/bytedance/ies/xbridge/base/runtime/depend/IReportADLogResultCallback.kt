/*
 * Receives how the host's ad log report ended: a result, or a failure code.
 */
package com.bytedance.ies.xbridge.base.runtime.depend

import com.bytedance.ies.xbridge.model.results.DefaultResult

interface IReportADLogResultCallback {
    fun onSuccess(result: DefaultResult, msg: String)

    fun onFailure(code: Int, msg: String)
}
