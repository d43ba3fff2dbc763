/*
 * Builds a HybridServiceLoader from a HybridParam, and null means no loader is created.
 */
package com.bytedance.lynx.hybrid.interfaces

import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.service.HybridServiceLoader

interface ServiceFactory {
    fun createService(hybridParam: HybridParam): HybridServiceLoader?
}
