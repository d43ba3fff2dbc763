/*
 * Context element holding a mutable FetchPolicy, which stays null until it is set.
 */
package com.bytedance.mota.context

import com.bytedance.mota.storage.FetchPolicy

class PolicyElement : MotaContext.Element {
    companion object PolicyElementKey : MotaContext.Key<PolicyElement>

    override val key: MotaContext.Key<*> get() = PolicyElementKey

    var policy: FetchPolicy? = null
}
