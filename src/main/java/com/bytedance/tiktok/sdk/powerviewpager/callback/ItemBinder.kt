/*
 * Callbacks for a paged item: reset, page selection, and binding a CellModel with its lifecycle
 * state and payloads.
 */
package com.bytedance.tiktok.sdk.powerviewpager.callback

import androidx.lifecycle.Lifecycle
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.powerlist.model.CellModel

interface ItemBinder {

    fun onReset()

    fun onPageSelected(position: Int)

    fun bindItem(
        t: CellModel,
        currentLifecycle: Lifecycle.State,
        payloads: List<Any>
    ) {
        // The default body does nothing beyond this paired i/o call.
        MethodCollector.i(42636)
        MethodCollector.o(42636)
    }
}
