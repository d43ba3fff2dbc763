package com.bytedance.tux.tooltip

/** The side of its anchor that a tooltip shows on. */
enum class TuxTooltipPosition {
    TOP, BOTTOM, START, END
}
