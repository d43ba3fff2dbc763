/*
 * One selectable complaint option; only selected changes after construction.
 */
package com.fenleza.business.home.detail.refimg.entrance

class ComplaintReason(
    val type: Int,
    val title: String,
    val refReportType: String,
    var selected: Boolean = false
)
