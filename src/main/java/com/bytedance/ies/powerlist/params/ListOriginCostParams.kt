/*
 * Params carrying one originCost Long for ListOriginCostEvent, plus the inherited listName.
 */
package com.bytedance.ies.powerlist.params

class ListOriginCostParams(val originCost: Long) : BaseListParams()
