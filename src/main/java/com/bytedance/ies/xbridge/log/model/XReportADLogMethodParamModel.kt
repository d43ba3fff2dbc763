/*
 * Reads x.reportADLog's parameters from the page's map into a model, and refuses to build one when
 * the label or tag is empty. The optional text fields are kept as null rather than as empty
 * strings. params stays the page's own map, unconverted.
 */
package com.bytedance.ies.xbridge.log.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optMap
import com.bytedance.ies.xbridge.optString

/**
 * x.reportADLog: an ad event's label and tag (both required) and what the page adds to it.
 */
class XReportADLogMethodParamModel : XBridgeParamModel() {
    /**
     * Only from sets this field. Reading it on a model built any other way throws, since it is
     * lateinit.
     */
    lateinit var label: String
    lateinit var tag: String
    var category: String? = null
    var detail: String? = null
    var source: String? = null
    var stack: String? = null
    var params: XReadableMap? = null

    override fun provideParamList(): List<String> =
        listOf("label", "tag", "category", "detail", "source", "stack", "params")

    companion object {
        fun from(params: XReadableMap): XReportADLogMethodParamModel? {
            val label = params.optString("label")
            val tag = params.optString("tag")
            // Both checks run before the model is built, so a model from here never has either
            // lateinit field unset.
            if (label.isEmpty() || tag.isEmpty()) return null
            return XReportADLogMethodParamModel().apply {
                this.label = label
                this.tag = tag
                // ifEmpty turns an empty string into null: a category of "" is stored as null,
                // while "click" stays "click".
                category = params.optString("category").ifEmpty { null }
                detail = params.optString("detail").ifEmpty { null }
                source = params.optString("source").ifEmpty { null }
                stack = params.optString("stack").ifEmpty { null }
                this.params = params.optMap("params")
            }
        }
    }
}
