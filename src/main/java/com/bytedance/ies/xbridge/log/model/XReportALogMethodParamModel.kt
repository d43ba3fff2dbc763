/*
 * Reads x.reportALog's parameters into a model. The tag is required. Category and subject keep
 * whatever optString gives for a missing key. Detail is built only when the page sends a detail
 * map.
 */
package com.bytedance.ies.xbridge.log.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optInt
import com.bytedance.ies.xbridge.optMap
import com.bytedance.ies.xbridge.optString

/**
 * x.reportALog: where the log line belongs (tag, category, subject) and the line itself.
 */
class XReportALogMethodParamModel : XBridgeParamModel() {
    /**
     * Holds the log line itself. Its tag is read from inside the detail map and is separate from
     * the model's outer tag.
     */
    class Detail(val level: Int, val message: String, val tag: String)

    lateinit var tag: String
    var category: String = ""
    var subject: String = ""
    var detail: Detail? = null

    override fun provideParamList(): List<String> = listOf("tag", "category", "subject", "detail")

    companion object {
        fun from(params: XReadableMap): XReportALogMethodParamModel? {
            val tag = params.optString("tag")
            // An empty tag ends parsing with null, before any other key is read.
            if (tag.isEmpty()) return null
            return XReportALogMethodParamModel().apply {
                this.tag = tag
                category = params.optString("category")
                subject = params.optString("subject")
                detail = params.optMap("detail")?.let {
                    Detail(it.optInt("level"), it.optString("message"), it.optString("tag"))
                }
            }
        }
    }
}
