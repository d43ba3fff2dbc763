/*
 * Finds the first registered component, in registration order, whose class directly implements the
 * given interface, returning null when none does. Interfaces reached only through a superclass or
 * a parent interface do not match.
 */
package com.bytedance.flow.butterfly.component

import kotlin.reflect.KClass

fun <T : Component> findComponentByClass(clazz: Class<T>): T? {
    ComponentRegistry.components.forEach { component ->
        if (component::class.java.genericInterfaces.contains(clazz)) {
            return component as T
        }
    }

    return null
}

fun <T : Component> KClass<T>.findComponentByKClass(): T? {
    ComponentRegistry.components.forEach { component ->
        if (component::class.java.genericInterfaces.contains(this.java)) {
            return component as T
        }
    }

    return null
}
