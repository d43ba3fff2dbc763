/*
 * Lists four icon variants as a plain enum carrying no extra data.
 */
package com.bytedance.flow.butterfly.font

enum class IconType {
    WHITE, BLACK, DOWN_PROMPT, ON_BLUR_PROMPT
}
