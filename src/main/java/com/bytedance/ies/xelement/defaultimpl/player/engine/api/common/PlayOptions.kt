package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

/**
 * Options that go with a request to play a data source, handed on to the queue's interceptors.
 */
open class PlayOptions
