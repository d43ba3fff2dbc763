package com.bytedance.android.monitorV2.lynx.blank

import android.view.View

/** Checks whether a Lynx view shows anything; the listener hears the result. */
interface LynxBlankDetector {
    fun detect(view: View?, listener: BlankModels.ResultListener)
}
