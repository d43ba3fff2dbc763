package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/** Hears a player's events; nothing calls it yet. */
interface PlayerListener
