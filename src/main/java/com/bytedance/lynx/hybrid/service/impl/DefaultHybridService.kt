/*
 * Base service that stores its bid, starting from the default bid, and does nothing on release.
 * getService forwards a class lookup to the HybridParam it is given.
 */
package com.bytedance.lynx.hybrid.service.impl

import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.service.api.HybridService

open class DefaultHybridService : HybridService {

    private var bid: String = "hybridkit_default_bid"

    companion object

    fun <T> getService(token: HybridParam, clazz: Class<T>): T? {
        return token.getService(clazz)
    }

    override fun setBid(bid: String) {
        this.bid = bid
    }

    override fun getBid() = bid

    override fun release() {
    }
}
