/*
 * Base for list events, tying ParamsEvent to params that extend BaseListParams.
 */
package com.bytedance.ies.powerlist.params

import com.bytedance.tracker.ParamsEvent

abstract class BaseListEvent<PARAMS: BaseListParams> : ParamsEvent<PARAMS>()
