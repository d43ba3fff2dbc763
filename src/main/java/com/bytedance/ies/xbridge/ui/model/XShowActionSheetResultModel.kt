/*
 * Holds what the user did with the action sheet and maps it for the bridge: the action as its
 * string value, plus a detail map with the picked index when selectResult is set.
 */
package com.bytedance.ies.xbridge.ui.model

import com.bytedance.ies.xbridge.model.results.XBridgeResultModel

/**
 * x.showActionSheet's answer: dismissed, or the index of the action picked.
 */
class XShowActionSheetResultModel : XBridgeResultModel() {
    enum class ResultAction(val value: String) {
        SELECT("select"),
        DISMISS("dismiss")
    }

    class SelectResult {
        var index: Int = 0
    }

    var action: ResultAction? = null
    var selectResult: SelectResult? = null

    override fun provideResultList(): List<String> = listOf("action", "detail")

    companion object {
        fun toMap(result: XShowActionSheetResultModel): Map<String, Any>? {
            // No action means no map, and the caller turns that null into -5.
            val action = result.action ?: return null
            val map = linkedMapOf<String, Any>("action" to action.value)
            // For example, SELECT with index 2 gives {action: select, detail: {index: 2}}.
            result.selectResult?.let { map["detail"] = linkedMapOf("index" to it.index) }
            return map
        }
    }
}
