/*
 * Preload params that carry a holder string and originCost, plus the inherited listName.
 */
package com.bytedance.ies.powerlist.params

class ListPreloadParams(val holder: String, val originCost: Long) : BaseListParams()
