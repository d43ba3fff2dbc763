package com.bytedance.flow.butterfly.framework.base.report.staytime

import android.app.Activity

/**
 * PageStayTimeReporter registers itself as this listener when it is initialised.
 */
interface PageStayListener {

    /**
     * Called when the page is left.
     */
    fun onPageExit(activity: Activity)

    /**
     * Called when the page is entered.
     */
    fun onPageEnter(activity: Activity)
}
