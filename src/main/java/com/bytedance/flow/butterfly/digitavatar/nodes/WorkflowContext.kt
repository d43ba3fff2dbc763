/*
 * Type-keyed service locator for a workflow. put stores a value under its class, and get returns
 * it only if it is an instance of the requested class. remove drops one entry and release drops
 * all of them. Each method is bracketed by paired MethodCollector.i/o calls.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import com.bytedance.frameworks.apm.trace.MethodCollector
import java.util.concurrent.ConcurrentHashMap

class WorkflowContext : WorkflowContextBase() {

    private val instanceMap: ConcurrentHashMap<Class<*>, ValueSupplier<*>?>

    init {
        MethodCollector.i(604)
        instanceMap = ConcurrentHashMap<Class<*>, ValueSupplier<*>?>()
        MethodCollector.o(604)
    }

    override fun <T : Any> get(clazz: Class<T>): T? {
        MethodCollector.i(726)
        val instance = instanceMap[clazz]?.getValue()
        // The isAssignableFrom check makes the unchecked cast to T succeed for any value get
        // returns.
        val result = if (instance != null && clazz.isAssignableFrom(instance::class.java)) {
            instance as T
        } else {
            null
        }
        MethodCollector.o(726)
        return result
    }

    /**
     * Even a null instance is stored, as a holder around null, so get then returns null just as
     * for an absent class.
     */
    fun <T : Any> put(clazz: Class<T>, instance: T?) {
        MethodCollector.i(680)
        if (instance != null) {
            instanceMap[clazz] = InstanceHolder(instance)
        } else {
            instanceMap[clazz] = InstanceHolder(null)
        }
        MethodCollector.o(680)
    }

    fun <T : Any> remove(clazz: Class<T>) {
        MethodCollector.i(783)
        instanceMap.remove(clazz)
        MethodCollector.o(783)
    }

    fun release() {
        MethodCollector.i(838)
        instanceMap.clear()
        MethodCollector.o(838)
    }
}
