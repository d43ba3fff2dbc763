package com.ss.android.ugc.aweme.simreporter

/**
 * The report of a play's first frame: its play session, the video and encoding that rendered,
 * the view it showed in and the quality scores of the frame.
 */
class RenderReport {
    var playSess: String? = null
    var aid: String? = null
    var format: String? = null
    var playBitrate: Long = 0L
    var videoBitrate: Long = 0L
    var audioBitrate: Long = 0L
    var mvmafSrV1080: Double = -1.0
    var mvmafSrV960: Double = -1.0
    var mvmafSrV864: Double = -1.0
    var mvmafSrV720: Double = -1.0
    var mvmafOriV1080: Double = -1.0
    var mvmafOriV960: Double = -1.0
    var mvmafOriV864: Double = -1.0
    var mvmafOriV720: Double = -1.0
    var viewHeight: Int = 0
    var viewWidth: Int = 0
    var vqsOrigin: Double = -1.0
    var bitRateSet: String? = null
    var videoQuality: Int = 0
    var audioQuality: Int = 0
    var lowBitrateSrOriginQuality: Int = 0
    var duration: Int = -1
    var bytevc1: Int = 0
    var videoSize: Long = 0L
    var codecName: Int = 0
    var codecNameStr: String? = null
    var codecId: Int = 0
    var preCacheSize: Int = 0
    var internetSpeed: Int = 0
    var access2: String? = null
    var batterySaver: Int = 0
    var ptPredictL: Double = 0.0
}
