/*
 * Static entry points that forward each kind of player event to two hubs, with one method per
 * event type. Every method has the same shape: a trace entry, a dispatch call on a dispatcher
 * field of DirectEventHub, the same call on MainEventHub, then a trace exit. No method filters,
 * copies or transforms the event, so both hubs receive the very same instance. @JvmStatic lets
 * Java callers use these as plain static methods instead of going through INSTANCE.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import com.bytedance.frameworks.apm.trace.MethodCollector

object PlayerEventDispatcher {

    @JvmStatic
    fun dispatchPlaying(playingEvent: PlayingEvent) {
        // The i and o calls share one id and enclose both dispatches. If the first dispatch
        // throws, MainEventHub never receives the event and the closing trace call is skipped.
        MethodCollector.i(38458)
        // DirectEventHub is called before MainEventHub here and in every other method of this
        // object.
        DirectEventHub.playingEvents.dispatch(playingEvent)
        MainEventHub.playingEvents.dispatch(playingEvent)
        MethodCollector.o(38458)
    }

    @JvmStatic
    fun dispatchPreRender(preRenderEvent: PreRenderEvent) {
        MethodCollector.i(38966)
        DirectEventHub.preRenderEvents.dispatch(preRenderEvent)
        MainEventHub.preRenderEvents.dispatch(preRenderEvent)
        MethodCollector.o(38966)
    }

    @JvmStatic
    fun dispatchPrepare(prepareEvent: PrepareEvent) {
        MethodCollector.i(38310)
        DirectEventHub.prepareEvents.dispatch(prepareEvent)
        MainEventHub.prepareEvents.dispatch(prepareEvent)
        MethodCollector.o(38310)
    }

    @JvmStatic
    fun dispatchPrepared(preparedEvent: PreparedEvent) {
        MethodCollector.i(38383)
        DirectEventHub.preparedEvents.dispatch(preparedEvent)
        MainEventHub.preparedEvents.dispatch(preparedEvent)
        MethodCollector.o(38383)
    }

    /**
     * Nothing here throttles or merges progress events; each call is forwarded at once, so any
     * rate limit would have to come from the caller or the hubs.
     */
    @JvmStatic
    fun dispatchProgress(progressEvent: ProgressEvent) {
        MethodCollector.i(38914)
        DirectEventHub.progressEvents.dispatch(progressEvent)
        MainEventHub.progressEvents.dispatch(progressEvent)
        MethodCollector.o(38914)
    }

    @JvmStatic
    fun dispatchRender(renderEvent: RenderEvent) {
        MethodCollector.i(38448)
        DirectEventHub.renderEvents.dispatch(renderEvent)
        MainEventHub.renderEvents.dispatch(renderEvent)
        MethodCollector.o(38448)
    }

    @JvmStatic
    fun dispatchSeek(seekEvent: SeekEvent) {
        MethodCollector.i(38760)
        DirectEventHub.seekEvents.dispatch(seekEvent)
        MainEventHub.seekEvents.dispatch(seekEvent)
        MethodCollector.o(38760)
    }

    @JvmStatic
    fun dispatchSpeed(speedEvent: SpeedEvent) {
        MethodCollector.i(38836)
        DirectEventHub.resumeEvents.dispatch(speedEvent)
        MainEventHub.resumeEvents.dispatch(speedEvent)
        MethodCollector.o(38836)
    }

    @JvmStatic
    fun dispatchStop(stopEvent: StopEvent) {
        MethodCollector.i(38595)
        DirectEventHub.releaseEvents.dispatch(stopEvent)
        MainEventHub.releaseEvents.dispatch(stopEvent)
        MethodCollector.o(38595)
    }

    @JvmStatic
    fun dispatchSecondFrame(secondFrameEvent: VideoSecondFrameEvent) {
        MethodCollector.i(38927)
        DirectEventHub.startEvents.dispatch(secondFrameEvent)
        MainEventHub.startEvents.dispatch(secondFrameEvent)
        MethodCollector.o(38927)
    }

    @JvmStatic
    fun dispatchSize(sizeEvent: VideoSizeEvent) {
        MethodCollector.i(38669)
        DirectEventHub.stopEvents.dispatch(sizeEvent)
        MainEventHub.stopEvents.dispatch(sizeEvent)
        MethodCollector.o(38669)
    }

    /**
     * Buffering start and buffering end both go through this one method; the start flag stored
     * inside the BufferEvent is what tells them apart.
     */
    @JvmStatic
    fun dispatchBuffer(bufferEvent: BufferEvent) {
        MethodCollector.i(38682)
        DirectEventHub.bufferEvents.dispatch(bufferEvent)
        MainEventHub.bufferEvents.dispatch(bufferEvent)
        MethodCollector.o(38682)
    }

    @JvmStatic
    fun dispatchComplete(completeEvent: CompleteEvent) {
        MethodCollector.i(38681)
        DirectEventHub.pauseEvents.dispatch(completeEvent)
        MainEventHub.pauseEvents.dispatch(completeEvent)
        MethodCollector.o(38681)
    }

    /**
     * No state is checked between the two dispatch calls, so the second hub gets the FailEvent
     * whatever the first hub's listeners do with it.
     */
    @JvmStatic
    fun dispatchFail(failEvent: FailEvent) {
        MethodCollector.i(38608)
        DirectEventHub.renderStartEvents.dispatch(failEvent)
        MainEventHub.renderStartEvents.dispatch(failEvent)
        MethodCollector.o(38608)
    }

    @JvmStatic
    fun dispatchMaskInfo(maskInfo: MaskInfoEvent) {
        MethodCollector.i(38849)
        DirectEventHub.completionEvents.dispatch(maskInfo)
        MainEventHub.completionEvents.dispatch(maskInfo)
        MethodCollector.o(38849)
    }

    /**
     * As in every method here, the argument is passed through unchanged, so listeners on both hubs
     * receive an object that equals any other PauseEvent with the same source id.
     */
    @JvmStatic
    fun dispatchPause(pauseEvent: PauseEvent) {
        MethodCollector.i(38522)
        DirectEventHub.errorEvents.dispatch(pauseEvent)
        MainEventHub.errorEvents.dispatch(pauseEvent)
        MethodCollector.o(38522)
    }
}
