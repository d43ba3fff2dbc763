package com.bytedance.flow.butterfly.widget.artwork

/**
 * Passed to layout change callbacks together with the content bounds and insets.
 */
enum class RenderLayoutMode {
    Normal,
    Portrait,
    Landscape
}
