/*
 * Reruns the tracker's exposure check on every scroll callback the RecyclerView delivers, after
 * the default handling.
 */
package com.bytedance.flow.butterfly.recyclerview

import androidx.recyclerview.widget.RecyclerView

class ExposureScrollListener(private val tracker: ExposureTracker) : RecyclerView.OnScrollListener() {
    //滚动~
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        tracker.trackExposure()
    }
}
