/*
 * Builds one JSON category from an audio error and passes it to both inherited outputs, the
 * monitor report and the errorReport event, under event name x_audio_error.
 */
package com.bytedance.ies.xelement.common

import com.zenlafen.tasm.behavior.LynxContext
import org.json.JSONObject

class AudioErrorReporter(lynxContext: LynxContext, eventId: Int) :
    AudioEventReporter(eventName = "x_audio_error", eventId, lynxContext) {

    fun reportError(
        code: Int,
        playerType: String,
        autoPlay: Boolean,
        message: String,
        sourceUrl: String?,
        playbackState: Int?
    ) {
        // Every value is stored as a string, and src and playStatus are left out when their
        // argument is null.
        val categoryJson = JSONObject().apply {
            putField(this, "code", code.toString())
            putField(this, "playerType", playerType)
            putField(this, "autoPlay", autoPlay.toString())
            putField(this, "message", message)
            sourceUrl?.let { putField(this, "src", it) }
            playbackState?.let { putField(this, "playStatus", it.toString()) }
        }

        // 上报监控数据
        reportMonitor(categoryJson)
        // 发送错误事件
        emitErrorEvent(categoryJson)
    }

    companion object
}
