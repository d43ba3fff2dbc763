package com.bytedance.tux.a11y

/** What a view is to an accessibility service: the class name its node reports. */
enum class TuxA11yRole(val className: String) {
    BUTTON("android.widget.Button"),
    PROGRESS_BAR("android.widget.ProgressBar")
}
