/*
 * Holds a RecyclerView and a name string as an immutable data class compared by value.
 */
package com.bytedance.ies.powerlist.debug

import androidx.recyclerview.widget.RecyclerView

data class FpsInfo(
        val fpsList: RecyclerView,
        val fpsName: String
)
