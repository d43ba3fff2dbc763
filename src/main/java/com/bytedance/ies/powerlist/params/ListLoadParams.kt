/*
 * Load params: whether the call ran on the main thread, holder, and originCost.
 */
package com.bytedance.ies.powerlist.params

class ListLoadParams(val inMainThread: Boolean, val holder: String, val originCost: Long) : BaseListParams()
