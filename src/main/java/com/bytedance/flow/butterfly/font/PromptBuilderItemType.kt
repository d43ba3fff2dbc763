/*
 * Numbers prompt builder item kinds, each entry carrying a fixed integer value.
 */
package com.bytedance.flow.butterfly.font

enum class PromptBuilderItemType(val value: Int) {
    TEXT(0), STAR_ICON(1), CUSTOM_BITMAP(2), DIVIDER(3), DASH(100)
}
