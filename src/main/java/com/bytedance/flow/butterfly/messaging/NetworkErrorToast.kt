package com.bytedance.flow.butterfly.messaging

import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.ProcessContext

/** The toast for a request that failed on the way: the network error text. */
fun showNetworkErrorToast() {
    showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.network_error))
}
