/*
 * A fragment that holds per-request callbacks for activity results and permission results, a view
 * cache cleared when its view is destroyed, and one-shot callbacks run in onCreate. Observers
 * register callbacks by request code. Each result callback is invoked at most once and then
 * removed.
 */
package com.bytedance.assem.arch.core

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment

class AssemContainerBridge: Fragment() {
    var viewCache = mutableMapOf<Int, View>()

    private val createCallbacks = mutableSetOf<() -> Unit>()

    internal val activityResultCallbacks = SparseArrayCompat<(Int, Int, Intent?) -> Unit>()

    internal val permissionCallbacks = SparseArrayCompat<(IntArray) -> Unit>()

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createCallbacks.forEach {callback ->
            callback()
        }
        // Clearing after the loop means each registered create callback runs once, and the set
        // keeps no references afterwards.
        createCallbacks.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val block = activityResultCallbacks[requestCode]
        if (null != block) {
            block.invoke(requestCode, resultCode, data)
            // Removal happens only after the call, so a result with no entry for its code is
            // ignored, and a second result with the same code finds nothing.
            activityResultCallbacks.remove(requestCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val block = permissionCallbacks[requestCode]
        if (null != block) {
            block.invoke(grantResults)
            permissionCallbacks.remove(requestCode)
        }
    }

    companion object
}
