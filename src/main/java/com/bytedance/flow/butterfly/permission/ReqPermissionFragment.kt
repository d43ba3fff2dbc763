/*
 * Fragment that sends runtime permission requests and passes their results on. A request is stored
 * as a pending Runnable and run at once if the fragment is already added, or otherwise from
 * onAttach. performRequest clears the pending request once it has been sent. Results arrive in
 * onRequestPermissionsResult and go to the callback set through setPermissionCallback.
 */
package com.bytedance.flow.butterfly.permission

import android.content.Context
import androidx.fragment.app.Fragment

class ReqPermissionFragment : Fragment() {
    companion object {
        private const val TAG = "ReqPermissionFragment"
        /**
         * Every request uses this one code, and onRequestPermissionsResult does not check it.
         */
        private const val REQUEST_CODE = 2000
        fun getTag(): String {
            return TAG
        }

        private fun performRequest(
            fragment: ReqPermissionFragment,
            permission: Array<String>,
            callback: (() -> Unit)?
        ) {
            // Not yet added: the pending request is kept, so onAttach can run it later.
            if (!fragment.isAdded) {
                return
            }
            fragment.requestPermissions(permission, REQUEST_CODE)
            // Runs right after the request is sent, before any result; results reach the caller
            // only through permissionCallback.
            callback?.invoke()
            fragment.pendingRequest = null
        }
    }

    private var pendingRequest: Runnable? = null

    private var permissionCallback: ((permissions: Array<String>, grantResults: IntArray) -> Unit)? =
        null

    fun setPermissionCallback(callback: ((permissions: Array<String>, grantResults: IntArray) -> Unit)?) {
        this.permissionCallback = callback
    }

    // Runs right away when attached, otherwise once onAttach is reached
    fun requestPermissionsAsync(permission: Array<String>, callback: (() -> Unit)?) {
        pendingRequest = Runnable {
            performRequest(this@ReqPermissionFragment, permission, callback)
        }
        if (isAdded && pendingRequest != null) {
            pendingRequest!!.run()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (pendingRequest != null) {
            pendingRequest!!.run()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes on every result, whatever its request code; nothing happens if no callback has
        // been set.
        permissionCallback?.invoke(permissions, grantResults)
    }
}
