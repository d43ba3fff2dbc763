package com.bytedance.assem.arch.track

import com.bytedance.tracker.DefaultEventParams
import com.bytedance.tracker.ParamsEvent

/**
 * The setting up of one select-subscription on a view model, from reportStart to reportEnd.
 */
class SelectTrackEvent : ParamsEvent<SelectTrackPayload>()

/**
 * What a select-subscription reports: the view model subscribed to.
 */
class SelectTrackPayload(val viewModel: Any) : DefaultEventParams()
