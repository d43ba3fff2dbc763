/*
 * Callback that receives the network type after NetworkHelper's debounced change notification.
 */
package com.bytedance.flow.butterfly.messaging

import com.bytedance.common.utility.NetworkUtils

interface NetworkTypeListener {
    fun onNetworkTypeChanged(networkType: NetworkUtils.NetworkType?)
}
