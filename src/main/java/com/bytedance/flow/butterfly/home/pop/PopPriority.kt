/*
 * Priority levels, each carrying an integer value: 0, 100 or 1000.
 */
package com.bytedance.flow.butterfly.home.pop

enum class PopPriority(val value: Int) {
    CASUAL(0),
    NORMAL(100),
    IMPORTANT(1000)
}
