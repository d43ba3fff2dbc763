package com.bytedance.flow.butterfly.widget.pageIndicator

/**
 * One indicator size's dot measures in dp: the square a dot of each status takes, and the drawn
 * size of an unselected and an edge dot, in the colours of [style].
 */
data class IndicatorStyleConfig(
    val style: ResStyle,
    val selectedViewContainerWidth: Float,
    val unSelectedViewContainerWidth: Float,
    val edgeViewContainerWidth: Float,
    val unSelectedDotSize: Float,
    val edgeViewDotSize: Float,
)
