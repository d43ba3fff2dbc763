/*
 * Routes event parameters to listeners registered under the event class's Java name. Listeners are
 * stored untyped and cast back to the parameter type at dispatch. Tracker calls hasListeners
 * before it builds or times parameters.
 */
package com.bytedance.tracker

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

object EventDispatcher {

    private val listenersByName =
        ConcurrentHashMap<String, CopyOnWriteArrayList<(Any) -> Unit>>()

    fun <PARAMS : EventParams> dispatch(
        event: KClass<out BaseEvent<PARAMS>>,
        params: PARAMS
    ) {
        val name = event.java.name ?: return
        // The cast is unchecked. A listener stored with a different parameter type fails only when
        // it is invoked.
        listenersByName[name]?.forEach { listener ->
            // 泛型擦除后保证事件和参数类型配对正确
            (listener as (PARAMS) -> Unit)(params)
        }
    }

    fun hasListeners(event: KClass<out BaseEvent<*>>): Boolean {
        val name = event.java.name ?: return false
        // A name counts as having listeners whenever its key exists, even if the list under it is
        // empty.
        return listenersByName.containsKey(name)
    }
}
