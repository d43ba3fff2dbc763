/*
 * Holds the full effect list and its Style-type subset, both empty until loaded.
 */
package com.fenleza.business.creation.edition.v3.base.filter

import butterfly.api.common.effect.kotlin.Effect
import com.bytedance.assem.arch.viewModel.State

data class AIFilterState(
    val filterList: List<Effect> = emptyList(),
    /**
     * 全量的列表
     */
    val effectList: List<Effect> = emptyList()
) : State
