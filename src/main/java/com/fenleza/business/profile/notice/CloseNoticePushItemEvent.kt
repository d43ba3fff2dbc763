package com.fenleza.business.profile.notice

// 关闭通知栏提示
data class CloseNoticePushItemEvent(
    val value: Unit
)
