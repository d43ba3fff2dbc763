/*
 * Base for frame-rate events, tying BaseEvent to params that extend BaseFpsParams.
 */
package com.bytedance.ies.powerlist.params

import com.bytedance.tracker.BaseEvent

abstract class BaseFpsEvent<PARAMS : BaseFpsParams> : BaseEvent<PARAMS>()
