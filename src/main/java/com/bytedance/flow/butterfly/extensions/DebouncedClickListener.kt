package com.bytedance.flow.butterfly.extensions

import android.view.View

class DebouncedClickListener(
    private val disableDuration: Long,
    private val clickBlock: (view: View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (clickEnabled) {
            // Clicks are disabled before clickBlock runs, and enableClickTask is posted
            // disableDuration ms later.
            clickEnabled = false
            clickHandler.postDelayed(enableClickTask, disableDuration)
            clickBlock(v)
        }
    }
}
