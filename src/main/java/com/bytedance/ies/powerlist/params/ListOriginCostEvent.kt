/*
 * A list event whose params carry only an originCost Long.
 */
package com.bytedance.ies.powerlist.params

class ListOriginCostEvent : BaseListEvent<ListOriginCostParams>()
