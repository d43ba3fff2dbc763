/*
 * Returns the HybridService for a HybridParam, or null.
 */
package com.bytedance.lynx.hybrid.interfaces

import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.service.api.HybridService

interface ServiceProvider {
    fun getService(hybridParam: HybridParam): HybridService?
}
