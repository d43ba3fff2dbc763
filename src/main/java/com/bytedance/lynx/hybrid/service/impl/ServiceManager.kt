/*
 * Process-wide singleton that keeps one ServiceBucket per bid. Buckets are created on first lookup
 * or registration. Lookups fall back from the given bid to the default bid.
 */
package com.bytedance.lynx.hybrid.service.impl

import com.bytedance.lynx.hybrid.service.api.HybridService
import java.util.concurrent.ConcurrentHashMap

open class ServiceManager private constructor() {

    private val serviceBuckets = ConcurrentHashMap<String/*bid*/, ServiceBucket>()

    companion object {
        // SYNCHRONIZED means that every caller of getInstance gets the one ServiceManager built by
        // the first caller.
        private val instanceLazy =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                ServiceManager()
            }

        private fun getOrCreateBucket(
            bid: String,
            map: ConcurrentHashMap<String, ServiceBucket>
        ): ServiceBucket {
            // Any bid not seen before gets an empty bucket. This holds even for plain lookups, so
            // each queried bid adds a map entry.
            return map.getOrPut(bid) { ServiceBucket.ServiceBucketBuilder().setBid(bid).build() }
        }

        private fun lookupInstance() = instanceLazy.value

        fun getInstance() = lookupInstance()
    }

    fun <T : HybridService> getService(bid: String, clazz: Class<T>): T? {
        // For example, getService("a", X) first checks bucket "a". If that bucket has no X, it
        // returns the default bucket's X. If neither has one, the result is null.
        return (getOrCreateBucket(bid, serviceBuckets).getService(clazz.name)
            ?: getOrCreateBucket("hybridkit_default_bid", serviceBuckets).getService(clazz.name)) as? T
    }

    fun <T : HybridService> registerService(clazz: Class<T>, serviceInst: T): ServiceManager {
        // Services registered here land in the default bucket, which serves every bid that lacks
        // its own entry.
        return registerServiceForBid("hybridkit_default_bid", clazz, serviceInst)
    }

    fun <T : HybridService> registerServiceForBid(
        bid: String,
        clazz: Class<T>,
        serviceInst: T
    ): ServiceManager {
        getOrCreateBucket(bid, serviceBuckets)
            .putService(clazz.name, serviceInst)
        return this
    }
}
