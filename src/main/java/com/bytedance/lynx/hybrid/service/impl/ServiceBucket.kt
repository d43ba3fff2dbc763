/*
 * Holds the services for one bid in a concurrent map keyed by class name. The builder sets the bid
 * before build, and the constructor copies the builder's bid and any services in its map.
 * putService releases whatever service it replaces and gives the new one the bucket's bid, so
 * every service added this way carries that bid.
 */
package com.bytedance.lynx.hybrid.service.impl

import com.bytedance.lynx.hybrid.service.api.HybridService
import java.util.concurrent.ConcurrentHashMap

internal class ServiceBucket private constructor(builder: ServiceBucketBuilder) {

    private lateinit var bid: String

    private val services = ConcurrentHashMap<String/*serviceName*/, HybridService>()

    init {
        this.bid = builder.getBid()
        services.putAll(builder.getServices())
    }

    fun getService(clazzName: String): HybridService? {
        return services[clazzName]
    }

    fun putService(clazzName: String, serviceInst: HybridService) {
        // Release runs before the overwrite. Registering the same instance again therefore
        // releases it first and then stores it again.
        services[clazzName]?.release()
        serviceInst.setBid(bid)
        services[clazzName] = serviceInst
    }

    class ServiceBucketBuilder {

        private val services = ConcurrentHashMap<String, HybridService>()

        private var bid: String = "hybridkit_default_bid"

        fun setBid(bid: String): ServiceBucketBuilder {
            this.bid = bid
            return this
        }

        fun getServices() = services

        fun getBid() = bid

        fun build() = ServiceBucket(this)
    }
}
