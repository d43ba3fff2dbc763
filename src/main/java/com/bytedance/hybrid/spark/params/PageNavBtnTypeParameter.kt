package com.bytedance.hybrid.spark.params

/** The button a Spark page's navigation bar shows at its end. */
class PageNavBtnTypeParameter {
    companion object {
        enum class NAV_BTN_TYPE { NONE_DISPLAY, REPORT, COLLECT, SHARE }
    }
}
