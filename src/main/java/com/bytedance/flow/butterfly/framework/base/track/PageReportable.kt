/*
 * Page reporting actions. Every member has an empty default except reportEnterPage, which each
 * implementer must supply.
 */
package com.bytedance.flow.butterfly.framework.base.track

interface PageReportable {
    fun reportPageShow() {}
    fun reportPageHide() {}

    fun reportEnterPage(isAuto: Boolean = false, vararg params: Pair<String, Any?>)
    fun reportEvent(vararg params: Pair<String, Any?>) {}
    fun reportLeavePage(vararg params: Pair<String, Any?>) {}
}
