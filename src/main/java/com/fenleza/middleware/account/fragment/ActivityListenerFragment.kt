/*
 * Relays onActivityResult calls to one replaceable ActivityResultListener, so code that is not a
 * screen can receive activity results by attaching this fragment to a host activity under logTag.
 */
package com.fenleza.middleware.account.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment

class ActivityListenerFragment : Fragment() {

    companion object {
        val logTag = "ActivityListenerFragment"
    }

    /**
     * Holds at most one listener. setListener replaces any earlier one, and results that arrive
     * while it is null are dropped.
     */
    private var listener: ActivityResultListener? = null

    fun clearListener() {
        listener = null
    }

    fun setListener(listener: ActivityResultListener) {
        this.listener = listener
    }

    private var viewCache = mutableMapOf<Int, View>()

    fun clearViews() {
        viewCache.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        listener?.onResult(
            requestCode, resultCode, data
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

}
