package com.bytedance.android.monitorV2.webview.blank

import android.view.View

/** Hears how long a web view's blank check took and its status (1 blank, 2 not, 3 failed, 4 switched off). */
interface BlankDetectListener {
    fun onCostTime(view: View, costTime: Long)

    fun onStatus(view: View, status: Int)
}
