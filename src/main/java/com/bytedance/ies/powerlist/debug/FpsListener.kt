/*
 * A callback that receives a RecyclerView; ListFpsTracker.dispatch passes each list to its
 * listener when one is set.
 */
package com.bytedance.ies.powerlist.debug

import androidx.recyclerview.widget.RecyclerView

interface FpsListener {
    fun onList(list : RecyclerView)
}
