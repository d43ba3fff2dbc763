/*
 * Parses set-item parameters. A non-empty key and a data entry that isNull does not flag are both
 * required before an instance is built. biz and validDuration are optional, and either failed
 * check returns null.
 */
package com.bytedance.ies.xbridge.storage.model

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.XDynamic
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optString

class SetItemParams : XBridgeParamModel() {

    companion object {

        fun parse(params: XReadableMap): SetItemParams? {
            MethodCollector.i(35402)
            val key = params.optString("key")
            if (key.isEmpty()) {
                MethodCollector.o(35402)
                return null
            }
            // isNull is consulted first so get and the later getDouble are called only on entries
            // not flagged as null.
            val data: XDynamic? = if (params.isNull("data")) null else params.get("data")
            if (data == null) {
                MethodCollector.o(35402)
                return null
            }

            val biz = params.optString("biz")
            // validDuration stays null when flagged null, so a missing duration stays distinct
            // from a duration of zero.
            val validDuration: Double? = if (params.isNull("validDuration")) null else params.getDouble("validDuration")

            SetItemParams()
                    .apply {
                        this.key = key
                        this.data = data
                        this.biz = biz
                        this.validDuration = validDuration
                    }.run {
                        MethodCollector.o(35402)
                        return this
                    }
        }

    }

    lateinit var key: String
    /**
     * Both lateinit fields are filled by parse before it returns, so instances from parse can read
     * them safely.
     */
    lateinit var data: XDynamic
    var biz: String? = null
    var validDuration: Double? = null

    override fun provideParamList(): List<String> = listOf("key", "data", "biz")
}
