package com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin

/** The engine names its plugins so: they are the listeners its controller hands events on to. */
typealias PlayerPlugin = com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.PlayerListener
