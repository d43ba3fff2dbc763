/*
 * A single complaint reason entry, which Gson maps from its text, report type and sub-type fields.
 */
package com.bytedance.flow.butterfly.settings

import com.google.gson.annotations.SerializedName

data class RefimgComplaintReason(
    @SerializedName("text") val text: String,
    @SerializedName("ref_report_type") val refReportType: String,
    @SerializedName("record_sub_type") val recordSubType: Int,
)
