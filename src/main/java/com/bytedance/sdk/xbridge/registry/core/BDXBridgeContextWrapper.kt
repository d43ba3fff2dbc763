package com.bytedance.sdk.xbridge.registry.core

import android.app.Activity
import com.bytedance.sdk.xbridge.registry.core.model.context.ContextValueFactory
import com.bytedance.sdk.xbridge.registry.core.model.context.ContextValueProvider
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * What a container hands its bridge methods: its activity (b(), held weakly) and the objects it
 * registers by class.
 */
class BDXBridgeContextWrapper {
    private var activityRef: WeakReference<Activity>? = null
    private val objects = ConcurrentHashMap<Class<*>, Any>()

    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /** The container's activity, or null once it is gone or when there was none. */
    fun b(): Activity? = activityRef?.get()

    fun <T> registerObject(clazz: Class<T>, obj: T?) {
        if (obj == null) {
            objects.remove(clazz)
        } else {
            objects[clazz] = obj
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getObject(clazz: Class<T>): T? = objects[clazz] as T?

    /** Values that methods read by class: made at once by a factory, or asked of a provider. */
    fun registerFactories(map: Map<Class<*>, ContextValueFactory<*>>) {
        map.forEach { (clazz, factory) -> factory.create()?.let { objects[clazz] = it } }
    }

    fun registerProviders(map: Map<Class<*>, ContextValueProvider<*>>) {
        map.forEach { (clazz, provider) -> provider.provide()?.let { objects[clazz] = it } }
    }
}
