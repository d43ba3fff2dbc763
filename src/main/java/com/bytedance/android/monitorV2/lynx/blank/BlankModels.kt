package com.bytedance.android.monitorV2.lynx.blank

/** What a blank check of a Lynx view tells. */
object BlankModels {
    /**
     * One check: ms spent drawing the view and analysing its pixels, and the share of its pixels
     * that differ from its background colour (0: blank; a view that could not be checked reports 0s).
     */
    data class BlankResult(val drawTime: Long = 0, val detectTime: Long = 0, val effectiveRate: Float = 0f)

    fun interface ResultListener {
        fun onResult(result: BlankResult)
    }
}
