package com.bytedance.assem.arch.track

import com.bytedance.tracker.DefaultEventParams
import com.bytedance.tracker.ParamsEvent

/**
 * The binding of an item to a reused assem and its children, from reportStart to reportEnd.
 */
class AttachTrace : ParamsEvent<DefaultEventParams>()
