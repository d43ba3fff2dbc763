package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayOptions

/** A source the player plays: the item a data source was turned into; it is the player's current source. */
class MediaSource(val info: PlayerEventInfo) : PlayOptions()
