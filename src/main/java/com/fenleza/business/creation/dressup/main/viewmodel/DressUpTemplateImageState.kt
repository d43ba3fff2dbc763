/*
 * Holds the template lists for the dress-up main page as one immutable state.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.common.dressing.kotlin.RefDressingTemplate
import com.bytedance.assem.arch.viewModel.State

/**
 * Both lists default to empty, so the starting state has no templates.
 */
data class DressUpTemplateImageState(
    val mainPageDressTemplateImages: List<DressingWithId> = emptyList(),
    val refDressingTemplates: List<RefDressingTemplate> = emptyList()
) : State
