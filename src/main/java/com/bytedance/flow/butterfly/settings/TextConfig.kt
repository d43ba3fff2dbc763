/*
 * Text settings holding the complaint reasons list, mapped from "refimg_complaint_reason".
 */
package com.bytedance.flow.butterfly.settings

import com.google.gson.annotations.SerializedName

data class TextConfig(
    @SerializedName("refimg_complaint_reason")
    val refImgComplaintReason: List<RefimgComplaintReason>? = emptyList()
)
