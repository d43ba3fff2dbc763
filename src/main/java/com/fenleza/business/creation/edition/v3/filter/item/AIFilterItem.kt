/*
 * Holds one filter effect and whether it is currently selected.
 */
package com.fenleza.business.creation.edition.v3.filter.item

import butterfly.api.common.effect.kotlin.Effect

data class AIFilterItem(val effect: Effect, var isSelected: Boolean)
