// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout, not served by Maven Central) SpinnerStyle:
// how a header or footer moves with the pull (Translate: together with the content).
package com.scwang.smartrefresh.layout.constant

enum class SpinnerStyle {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout
}
