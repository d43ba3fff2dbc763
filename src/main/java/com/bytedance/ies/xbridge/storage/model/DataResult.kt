/*
 * Holds one untyped bridge result value and turns it into an ordered map under "data", the same
 * name provideResultList reports.
 */
package com.bytedance.ies.xbridge.storage.model

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.model.results.XBridgeResultModel

class DataResult : XBridgeResultModel() {

    companion object {

        fun toMap(data: DataResult): Map<String, Any> {
            MethodCollector.i(35367)
            val map = linkedMapOf<String, Any>()
            // A null data leaves the map empty instead of returning null, so callers always get a
            // map.
            data.data?.let { map["data"] = it }
            MethodCollector.o(35367)
            return map
        }
    }

    var data: Any? = null

    override fun provideResultList(): List<String> = listOf("data")
}
