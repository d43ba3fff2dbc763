package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

// Its kinds are named nowhere in the app.
enum class SeekState
