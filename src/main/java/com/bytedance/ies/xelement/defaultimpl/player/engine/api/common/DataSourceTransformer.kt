package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerEventInfo

/** Turns a queue's data source into what the player is asked to play, handed to the callback. */
interface DataSourceTransformer<T> {
    fun convert(dataSource: T?, callback: ((PlayerEventInfo?) -> Unit)?)
}
