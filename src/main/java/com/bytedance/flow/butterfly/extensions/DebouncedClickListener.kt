package com.bytedance.flow.butterfly.extensions

import android.view.View

class DebouncedClickListener(
    private val disableDuration: Long,
    private val clickBlock: (view: View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (globalEnabled) {
            // Clicks are disabled before clickBlock runs, and resetGlobalEnabledRunnable is posted
            // disableDuration ms later.
            globalEnabled = false
            mainHandler.postDelayed(resetGlobalEnabledRunnable, disableDuration)
            clickBlock(v)
        }
    }
}
