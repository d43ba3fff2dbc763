package com.bytedance.flow.butterfly.widget.list

interface LoadingAnimation {
    fun start()
    fun stop()

    /**
     * Matches View.setVisibility, so implementing views satisfy this through View.
     */
    fun setVisibility(visibility: Int)
}
