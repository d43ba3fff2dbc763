package com.bytedance.hybrid.spark.lifecycle

/**
 * One setting of a Spark page or popup (a colour, a size, a visibility) applied to its views.
 */
interface PageAction {
    /** Before the views show: listeners and animations. */
    fun prepare() {}

    fun apply() {}
}
