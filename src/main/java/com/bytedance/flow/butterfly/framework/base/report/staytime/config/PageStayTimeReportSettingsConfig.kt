/*
 * Gson model of the page stay-time settings; every field is nullable with a null default, so a key
 * missing from the JSON reads as null.
 */
package com.bytedance.flow.butterfly.framework.base.report.staytime.config

import com.google.gson.annotations.SerializedName

data class PageStayTimeReportSettingsConfig(
    /** 是否启用上报 */
    @SerializedName("enable") val enable: Boolean? = null,

    /** 上报间隔 */
    @SerializedName("interval") val reportInterval: Long? = null,

    /** 不需要通用化监控的页面名称 **/
    @SerializedName("disable_study_page_names") val disableStudyPageNames: List<String>? = null,

    /** 不需要通用化监控的页面类名 **/
    @SerializedName("disable_study_class_names") val disableStudyClassNames: List<String>? = null
)
