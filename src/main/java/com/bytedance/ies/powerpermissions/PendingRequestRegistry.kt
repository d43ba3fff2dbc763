package com.bytedance.ies.powerpermissions

import androidx.fragment.app.FragmentActivity
import com.bytedance.frameworks.apm.trace.MethodCollector

object PendingRequestRegistry {
    private val pendingCallbacks = HashMap<String, (FragmentActivity) -> Unit>()

    /** Stores the callback that FakeActivity runs when it starts with this key. */
    fun putCallback(key: String, callback: (FragmentActivity) -> Unit) {
        pendingCallbacks[key] = callback
    }

    /** Removes and returns the callback stored under the specified key. */
    fun takeCallback(key: String): ((FragmentActivity) -> Unit)? {
        MethodCollector.i(28122)
        // Removal makes each callback single-use. A repeated or unknown key returns null.
        val callback = pendingCallbacks.remove(key)
        MethodCollector.o(28122)
        return callback
    }
}
