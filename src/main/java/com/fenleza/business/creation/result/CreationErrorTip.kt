package com.fenleza.business.creation.result

import android.content.Context
import com.bytedance.flow.butterfly.livedatabus.d.CreationErrorEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import kotlinx.coroutines.delay

/**
 * A creation refused for its limit or sharing: after [delayMs] (the page has closed by then) the
 * error code goes out as a [CreationErrorEvent], whose observer shows the matching tip.
 */
internal object CreationErrorTip {

    suspend fun show(context: Context, delayMs: Long, errorCode: Int) {
        delay(delayMs)
        CreationErrorEvent(errorCode).postEvent()
    }
}
