package com.bytedance.assem.arch.track

import com.bytedance.tracker.DefaultEventParams
import com.bytedance.tracker.ParamsEvent

/**
 * The first read of a deferred value (its producer's run), measured by Tracker.measure.
 */
class DeferredTrack : ParamsEvent<DefaultEventParams>()
