/*
 * A Runnable posted by RemoteMsgHandler.onResponse. It logs the response code and message to both
 * loggers, then passes the same data, which may be null, to the template info's onReceivedError.
 */
package com.bytedance.sdui.network.polling

import android.util.Log
import com.bytedance.sdui.config.ResponseData

internal class FailureNotifier(
    private val context: RemoteMsgHandler,
    private val data: ResponseData?
) : Runnable {

    override fun run() {
        com.bytedance.flow.butterfly.ApplicationContextProvider.ButterflyLogger.error("RemoteMsgHandler->hook", "onMessageFailed, code: ${this.data?.code}, msg: ${this.data?.message}")
        Log.e("RemoteMsgHandler", "onMessageFailed, code: ${this.data?.code}, msg: ${this.data?.message}")
        this.context.getContext().getTemplateInfo().onReceivedError(this.data)
    }
}
