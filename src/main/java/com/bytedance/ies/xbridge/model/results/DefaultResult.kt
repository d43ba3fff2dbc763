package com.bytedance.ies.xbridge.model.results

/**
 * The result of a method that answers with no data.
 */
class DefaultResult : XBridgeResultModel() {
    companion object {
        fun toMap(result: DefaultResult): Map<String, Any> = LinkedHashMap()
    }
}
