/*
 * Lookup keyed by class that returns a nullable result and works with index syntax.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

interface ServiceLocator {
    operator fun <T : Any> get(clazz: Class<T>): T?
}
