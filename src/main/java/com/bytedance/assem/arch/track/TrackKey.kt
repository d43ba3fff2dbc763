package com.bytedance.assem.arch.track

import com.bytedance.tracker.ParamsEvent

/**
 * The assembling of one host (activity, fragment or assem), timed by Tracker.reportStart/reportEnd.
 */
class TrackKey : ParamsEvent<TrackRecord>()
