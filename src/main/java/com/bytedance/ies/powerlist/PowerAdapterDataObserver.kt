/*
 * RecyclerView adapter observer with an extra items-changed hook that is empty by default.
 */
package com.bytedance.ies.powerlist

import androidx.recyclerview.widget.RecyclerView

abstract class PowerAdapterDataObserver : RecyclerView.AdapterDataObserver() {
    open fun onItemsChanged() {}
}
