/*
 * Holds one shared environment: an enable flag, the service and kit configs, an optional url
 * rewriter, the application context, and one service store per container id. registerService
 * creates a DefaultServiceStore for an id the first time it is used, and getService reads from
 * that store. releaseContainer either drops the store or asks it to release. context is lateinit,
 * so reading it before assignment throws UninitializedPropertyAccessException.
 */
package com.bytedance.lynx.hybrid

import android.app.Application
import com.bytedance.lynx.hybrid.base.AbTestProvider
import com.bytedance.lynx.hybrid.base.ServiceConfig
import com.bytedance.lynx.hybrid.base.ServiceStore
import com.bytedance.lynx.hybrid.service.impl.DefaultServiceStore
import com.bytedance.lynx.hybrid.service.impl.ServiceRegistry

class HybridEnvironment {
    var isEnabled: Boolean = false
    var serviceConfig: ServiceConfig? = null
    var kitConfig: AbTestProvider? = null
    /** Rewrites a page's url before a kit view loads it. */
    var urlInterceptor: ((String) -> String)? = null
    lateinit var context: Application

    /**
     * A plain HashMap with no locking of its own, keyed by container id.
     */
    private var containers = HashMap<String, ServiceStore>()
    val sessionRegistry = ServiceRegistry()

    companion object {
        // The SYNCHRONIZED lazy builds exactly one instance even if several threads ask at once.
        val instance: HybridEnvironment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HybridEnvironment()
        }

        // The JvmName makes Java callers write HybridEnvironment.Companion.get().
        @JvmName("get")
        fun getInstance(): HybridEnvironment = instance
    }

    fun <T> registerService(containerId: String, clazz: Class<T>, service: T) {
        if (!containers.containsKey(containerId)) {
            containers[containerId] = DefaultServiceStore()
        }
        val serviceRegister = containers[containerId]
        serviceRegister?.put(clazz, service)
    }

    fun <T> getService(containerId: String, clazz: Class<T>): T? {
        val serviceRegister = containers[containerId]
        return serviceRegister?.get(clazz)
    }

    fun releaseContainer(containerId: String, clean: Boolean) {
        // With clean, the store is dropped, so the next registerService for this id starts an
        // empty store. Without it, the same store object stays mapped and only its release() runs.
        if (clean) {
            containers.remove(containerId)
        } else {
            containers[containerId]?.release()
        }
    }
}
