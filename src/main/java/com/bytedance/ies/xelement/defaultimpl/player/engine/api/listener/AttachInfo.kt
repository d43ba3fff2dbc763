package com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener

/** What a listener is told when it is added to a player; nothing fills it yet. */
class AttachInfo
