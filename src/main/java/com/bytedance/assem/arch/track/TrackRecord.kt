package com.bytedance.assem.arch.track

import com.bytedance.tracker.DefaultEventParams

/**
 * What one assembling reports: the host, whether its supervisor was new, and the scene.
 */
class TrackRecord(val host: Any, val isNew: Boolean, val assembleScene: AssembleScene) : DefaultEventParams() {
    init {
        setScene(assembleScene.name)
    }
}
