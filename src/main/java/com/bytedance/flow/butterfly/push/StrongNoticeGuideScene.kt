package com.bytedance.flow.butterfly.push

/** Where the strong notification guide is offered. */
enum class StrongNoticeGuideScene {
    RecordHistory,
    RecordList,
    AvatarCreating,
    NoticeCenter,
    DownloadUnWatermarkImage,
}
