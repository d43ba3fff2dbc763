/*
 * Data class over Unit, so every instance is equal with one hashCode.
 */
package com.fenleza.business.profile.notice.cell

import com.bytedance.ies.powerlist.model.CellModel as a_2
import kotlin.Unit

data class NoticePushGuideItem(val value: Unit) : a_2
