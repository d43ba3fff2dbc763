/*
 * Gates actions on connectivity: returns NetworkHelper's cached availability and, when
 * unavailable, shows a toast with the network_unavailable string before returning false.
 */
package com.bytedance.flow.butterfly.messaging

import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.ProcessContext

object NetworkAvailabilityChecker {
    fun checkAvailable(): Boolean {
        if (!NetworkHelper.isNetworkAvailable()) {
            val context = ProcessContext.appContext
            showToast(context?.getString(ResourceIds.string.network_unavailable))
            return false
        }

        return true
    }
}
