package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/** What a player is asked to play: a data source's url, local file and model. */
data class PlayerEventInfo(
    val playUrl: String? = null,
    val localPath: String? = null,
    val playModel: Any? = null,
)
