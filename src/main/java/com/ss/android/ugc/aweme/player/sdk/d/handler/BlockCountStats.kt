/*
 * Counts playback stalls from the engine's buffer-start callback and reports them as one network
 * stat, leaving out stalls before the first render and stalls during a seek. The callback
 * increments three counters on the shared fields. onRenderStart2, onSeek and onStop reset the
 * counters or toggle the seeking flag. The counters are only read in buildBlockStats.
 */
package com.ss.android.ugc.aweme.player.sdk.d.handler

import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback

class BlockCountStats(info: EngineContext): MainThreadPlayerListener(info){
    private var blockCount = 0
    private var preRenderBlockCount = 0
    private var seekBlockCount = 0
    private var seeking = false

    override fun getNetworkStats(): Map<String, String> {
        return buildBlockStats()
    }

    override fun onAfterEnsurePlayer() {
        playerInfo.engine?.apply {
            addVideoEngineCallback(object : VideoEngineCallback {
                // Local to this callback object, so onRenderStart2 does not clear it, and it stays
                // true for the life of the callback.
                private var renderStarted = false
                override fun onRenderStart(engine: TTVideoEngine?) {
                    renderStarted = true
                }

                override fun onBufferStart(reason: Int, afterFirstFrame: Int, action: Int) {
                    // Only buffer starts with reason 0 are counted; other reasons leave all three
                    // counters unchanged.
                    if (reason == 0) {
                        blockCount++
                        if (!renderStarted) preRenderBlockCount++
                        if (seeking) seekBlockCount++
                    }
                }
            })
        }
    }

    /**
     * Wipes all counts on render start, so stalls counted before this point never reach the
     * report.
     */
    override fun onRenderStart2() { blockCount = 0; preRenderBlockCount = 0; seekBlockCount = 0; seeking = false }

    override fun onSeek() { seeking = true }

    override fun onStop() { seeking = false }

    // Stalls counted without those before the first frame and those while seeking
    private fun buildBlockStats(): Map<String, String>{
        // A stall that is both before render and during a seek is subtracted twice. For example, 3
        // total, 2 seek and 2 pre-render gives -1, which the next line clamps to 0.
        var netBlockCount = blockCount - seekBlockCount - preRenderBlockCount
        if (netBlockCount < 0) netBlockCount = 0
        val extraInfo = HashMap<String, String>()
        extraInfo["block_cnt_exclude_render_seeking"] = netBlockCount.toString()
        return extraInfo
    }
}
