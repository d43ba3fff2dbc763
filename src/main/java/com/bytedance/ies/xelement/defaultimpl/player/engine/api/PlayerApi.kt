package com.bytedance.ies.xelement.defaultimpl.player.engine.api

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.ListenerRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Lifecycle2
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.InterceptorRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackControls
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Player
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueController
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueListenerRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueOps

/**
 * 播放器的接口，包含控制，监听，拦截等能力
 */
interface PlayerApi : ListenerRegistry, EngineDelegate,
  Lifecycle2, PlaybackControls, Player, InterceptorRegistry, PlayQueueController,
  PlayQueueListenerRegistry, PlayQueueOps
