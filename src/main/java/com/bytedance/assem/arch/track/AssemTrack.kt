package com.bytedance.assem.arch.track

import com.bytedance.tracker.DefaultEventParams
import com.bytedance.tracker.ParamsEvent

/**
 * The run of one assemble block, measured by Tracker.measure.
 */
class AssemTrack : ParamsEvent<DefaultEventParams>()
