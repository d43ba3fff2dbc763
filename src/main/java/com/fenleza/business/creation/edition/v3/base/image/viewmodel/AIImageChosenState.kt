/*
 * Holds a chosen image URL together with its optional detection result, both empty by default.
 */
package com.fenleza.business.creation.edition.v3.base.image.viewmodel

import com.bytedance.assem.arch.viewModel.State

data class AIImageChosenState(
    val imageUrl : String? = null,
    val detectResult: AIImageDetectResult? = null,
): State
