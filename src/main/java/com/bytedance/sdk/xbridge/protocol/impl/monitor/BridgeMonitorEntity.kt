package com.bytedance.sdk.xbridge.protocol.impl.monitor

/** One call as the monitor reports it: method, page url, result code and message, timing. */
class BridgeMonitorEntity(
    val methodName: String?,
    val url: String?,
    val code: Int?,
    val message: String?,
    val startTime: Long?,
    val isRunInMainThread: Boolean
)
