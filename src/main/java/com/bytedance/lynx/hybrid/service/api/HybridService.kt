/*
 * Contract for a service that carries a bid string and can be released.
 */
package com.bytedance.lynx.hybrid.service.api

interface HybridService {

    fun setBid(bid: String)

    fun getBid(): String

    fun release()
}
