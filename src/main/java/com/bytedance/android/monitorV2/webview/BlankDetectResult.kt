package com.bytedance.android.monitorV2.webview

/** A blank check: its status (1 blank, 2 not, 3 failed, with its code and message) and ms it took. */
class BlankDetectResult(val status: Int, val costTime: Long, val errorCode: Int = 0, val errorMsg: String? = null)
