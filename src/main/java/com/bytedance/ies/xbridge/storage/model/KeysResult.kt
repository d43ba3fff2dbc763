/*
 * Carries a list of keys as a bridge result and converts it to a map under "keys" for the
 * response.
 */
package com.bytedance.ies.xbridge.storage.model

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.model.results.XBridgeResultModel

class KeysResult : XBridgeResultModel() {
    companion object {

        fun toMap(data: KeysResult): Map<String, Any>? {
            MethodCollector.i(35517)
            // A null list gives a null map rather than an empty one, while an empty list still
            // yields a map holding an empty list.
            if (data.keys != null) {
                val map = linkedMapOf<String, Any>()
                data.keys?.let { map["keys"] = it }
                MethodCollector.o(35517)
                return map
            }
            MethodCollector.o(35517)
            return null
        }

    }

    var keys: List<String>? = null

    override fun provideResultList(): List<String> = listOf("keys")

}
