package com.bytedance.flow.butterfly.push

/** Pushes of a kind are held back by [strategy] while the activity of [className] is in front. */
data class ActivityBlockConfig(val className: String, val strategy: PushBlockStrategy)

typealias BlockRule = ActivityBlockConfig
