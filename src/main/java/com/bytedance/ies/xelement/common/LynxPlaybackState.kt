package com.bytedance.ies.xelement.common

// Its kinds are named nowhere in the app.
enum class LynxPlaybackState
