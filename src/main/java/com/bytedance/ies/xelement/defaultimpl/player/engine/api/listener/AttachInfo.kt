package com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.EngineDelegate
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.InterceptorRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackControls
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Player
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueController
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueListenerRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueOps

/** What a listener (a plugin) is told when it is added to an engine: the sides of the engine it may use. */
class AttachInfo(
    val engine: EngineDelegate,
    val playbackControls: PlaybackControls,
    val player: Player,
    val interceptors: InterceptorRegistry,
    val queue: PlayQueueController,
    val queueListeners: PlayQueueListenerRegistry,
    val queueOps: PlayQueueOps,
)

/** The engine's controller names it so. */
typealias PluginContext = AttachInfo
