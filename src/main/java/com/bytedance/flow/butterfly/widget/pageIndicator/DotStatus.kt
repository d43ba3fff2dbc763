/*
 * Lists the four display states a page dot can take.
 */
package com.bytedance.flow.butterfly.widget.pageIndicator

enum class DotStatus {
    Selected,
    Unselected,
    Edge,
    Fade;
}
