package com.bytedance.android.monitorV2.lynx.jsb

import android.view.View
import java.lang.ref.WeakReference

/** The bridge-call monitor of one Lynx container: bound to the view whose calls it reports. */
class LynxJsbMonitor {
    private var viewRef: WeakReference<View>? = null

    fun bindView(view: View) {
        viewRef = WeakReference(view)
    }
}
