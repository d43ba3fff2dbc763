/*
 * Groups one SourceEventDispatcher per player callback type, and each one is built with the hub's
 * own postToUI flag, so all dispatchers of one hub make the same thread choice. DirectEventHub
 * passes false and MainEventHub passes true. Callers reach a dispatcher through its field, which
 * @JvmField exposes to Java as a plain field rather than through a getter.
 */
package com.ss.android.ugc.aweme.player.sdk.api

open class PlayerEventHub(private val postToUI: Boolean) {
    @JvmField val prepareEvents = SourceEventDispatcher<PrepareEvent>(postToUI)
    @JvmField val preparedEvents = SourceEventDispatcher<PreparedEvent>(postToUI)
    @JvmField val renderEvents = SourceEventDispatcher<RenderEvent>(postToUI)
    @JvmField val playingEvents = SourceEventDispatcher<PlayingEvent>(postToUI)
    @JvmField val errorEvents = SourceEventDispatcher<PauseEvent>(postToUI)
    @JvmField val releaseEvents = SourceEventDispatcher<StopEvent>(postToUI)
    @JvmField val renderStartEvents = SourceEventDispatcher<FailEvent>(postToUI)
    @JvmField val stopEvents = SourceEventDispatcher<VideoSizeEvent>(postToUI)
    @JvmField val pauseEvents = SourceEventDispatcher<CompleteEvent>(postToUI)
    @JvmField val bufferEvents = SourceEventDispatcher<BufferEvent>(postToUI)
    @JvmField val seekEvents = SourceEventDispatcher<SeekEvent>(postToUI)
    @JvmField val resumeEvents = SourceEventDispatcher<SpeedEvent>(postToUI)
    @JvmField val completionEvents = SourceEventDispatcher<MaskInfoEvent>(postToUI)
    @JvmField val progressEvents = SourceEventDispatcher<ProgressEvent>(postToUI)
    @JvmField val startEvents = SourceEventDispatcher<VideoSecondFrameEvent>(postToUI)
    @JvmField val preRenderEvents = SourceEventDispatcher<PreRenderEvent>(postToUI)
}
