/*
 * The bus payload for each phase: direction and params are set for SLIDING, isExit for END.
 */
package com.fenleza.business.home.detailv2.cell.view.gesture

data class OnSlideExitEvent(
    val activity: String?,
    val state: SlideExitState,
    val direction: SlideDirection? = null,
    val params: SlideExitParams? = null,
    val isExit: Boolean? = null,
)
