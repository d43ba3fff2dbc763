package com.bytedance.flow.butterfly.creation.nle.sticker.model

import java.io.Serializable

// 朗读用的数据结构
class TextReadModel(
    var startTime: Int = 0,
    var endTime: Int = -2,
    var uiStartTime: Int = 0,
    var uiEndTime: Int = -2,
    var hasReadTextAudio: Boolean = false,
    var audioTrackIndex: Int = -1,
    var nleAudioTrackUuid: String = "",
    var audioTrackDuration: Int = 0,
    var audioTrackFilePath: String? = null,
    var audioText: String? = null,
    var audioPathList: List<String> = ArrayList(),
    var speakerID: String? = null,
    var readTextList: List<String> = ArrayList(),
    var ttsChallenges: List<String>? = null,
    var voiceEffectId: String? = null,
    var selectTabName: String = "",
) : Serializable
