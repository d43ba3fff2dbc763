/*
 * Keeps a concurrent set of registered implementations for each service interface, and exposes one
 * dynamic proxy whose calls SparkSecurityInvocationHandler sends to those sets. Only
 * SparkSecurityServiceProtocol or one of its supertypes is accepted as a key. An instance must
 * implement the key it is registered under. The handler reads the enable flag and reportHelper on
 * each call.
 */
package com.bytedance.hybrid.spark.security.api

import android.util.Log
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityReporter
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityService
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityServiceProtocol
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 业务方调用 SparkSecurityServiceCenter#registerService 或 SparkSecurityServiceCenter#unregisterService
 * 来注册或注销自己的服务实现；protocol() 返回的代理会把调用分发给已注册的服务。
 */
object SparkSecurityServiceCenter {

    const val TAG = "SparkSecurity"

    private val handler: InvocationHandler = SparkSecurityInvocationHandler

    /**
     * Optional sink for per-service results and errors; while it is null, the handler skips
     * reporting.
     */
    var reportHelper: SparkSecurityReporter? = null

    @Volatile
    var enable = true

    /**
     * Each value is a ConcurrentHashMap-backed set, so an instance is stored once per key and the
     * set can be iterated while other threads register.
     */
    private val serviceMapList: ConcurrentHashMap<Class<out SparkSecurityService>, MutableSet<SparkSecurityService>>
            = ConcurrentHashMap()

    /**
     * Created once when the object initializes; protocol() returns it with an unchecked cast, so E
     * should be a type that this proxy implements.
     */
    private val innerProtocol: SparkSecurityService = Proxy.newProxyInstance(
            SparkSecurityServiceProtocol::class.java.classLoader,
            arrayOf(SparkSecurityServiceProtocol::class.java), handler) as SparkSecurityServiceProtocol

    private fun checkServiceClazz(serviceClazz: Class<out SparkSecurityService>) {
        if (!SparkSecurityService::class.java.isAssignableFrom(serviceClazz)) {
            Log.e(TAG, "[FatalError:${TAG}#checkServiceClazz] not assignable from SparkSecurityService")
            throw IllegalArgumentException("not assignable from SparkSecurityService")
        }
        // Passes only for SparkSecurityServiceProtocol itself or an interface it extends, which
        // are the types the proxy implements.
        if (!serviceClazz.isAssignableFrom(SparkSecurityServiceProtocol::class.java)) {
            Log.e(TAG, "[FatalError:${TAG}#checkServiceClazz] not required service instance")
            throw IllegalArgumentException("not required service instance")
        }
    }

    private fun checkServiceMatch(serviceClazz: Class<out SparkSecurityService>, serviceProtocol: SparkSecurityService) {
        checkServiceClazz(serviceClazz)
        // The instance's runtime class must implement serviceClazz so that the handler can invoke
        // that interface's methods on it.
        if (!serviceClazz.isAssignableFrom(serviceProtocol::class.java)) {
            Log.e(TAG, "[FatalError:${TAG}#registerService] unmatched clazz and instance")
            throw IllegalArgumentException("unmatched clazz and instance")
        }
    }

    /**
     * 注册 SparkSecurity Service 不分先后，也支持重复注册
     */
    fun registerService(serviceClazz: Class<out SparkSecurityService>, serviceProtocol: SparkSecurityService) {
        Log.d(TAG, "[ProcessStart:${TAG}#registerService]")
        checkServiceMatch(serviceClazz, serviceProtocol)
        // Adding an instance that is already in the set leaves the set unchanged, so a repeat
        // registration is accepted but the instance is still dispatched once.
        getOrCreateServiceSet(serviceClazz).add(serviceProtocol)
        Log.d(TAG, "[ProcessEnd:${TAG}#registerService]")
    }

    /**
     * 删除 SparkSecurity Service
     */
    fun unregisterService(serviceClazz: Class<out SparkSecurityService>, serviceProtocol: SparkSecurityService) {
        Log.d(TAG, "[ProcessStart:${TAG}#unregisterService]")
        checkServiceMatch(serviceClazz, serviceProtocol)
        // Removing an absent instance does nothing, though it may leave an empty set behind for
        // serviceClazz.
        getOrCreateServiceSet(serviceClazz).remove(serviceProtocol)
        Log.d(TAG, "[ProcessEnd:${TAG}#unregisterService]")
    }

    /**
     * 获取或创建某个服务类对应的服务集合
     */
    internal fun getOrCreateServiceSet(serviceClazz: Class<out SparkSecurityService>): MutableSet<SparkSecurityService> {
        Log.d(TAG, "[ProcessStart:${TAG}#getOrCreateServiceList]")
        checkServiceClazz(serviceClazz)
        var serviceList = serviceMapList[serviceClazz]
        if (serviceList == null) {
            serviceList = Collections.newSetFromMap(ConcurrentHashMap<SparkSecurityService, Boolean>())
            // If another thread stored a set first, putIfAbsent returns that set and it is used,
            // so no registration lands in a discarded set.
            val cacheService = serviceMapList.putIfAbsent(serviceClazz, serviceList)
            if (cacheService != null) {
                serviceList = cacheService
            }
        }
        Log.d(TAG, "[ProcessEnd:${TAG}#getOrCreateServiceList]")
        return serviceList
    }

    /**
     * 获得把调用分发给所有已注册服务的动态代理
     */
    fun <E : SparkSecurityService> protocol(): E = innerProtocol as E

}
