package com.bytedance.assem.arch.track

import com.bytedance.tracker.DefaultEventParams
import com.bytedance.tracker.ParamsEvent

/**
 * A reused assem's proxy told that its host stops showing the previous item, before a new one binds.
 */
class PlayerHost : ParamsEvent<DefaultEventParams>()
