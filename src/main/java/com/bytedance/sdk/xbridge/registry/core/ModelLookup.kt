package com.bytedance.sdk.xbridge.registry.core

import com.bytedance.sdk.xbridge.registry.core.b.AbsIDLXBridgeMethod
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Finds an IDL method's params model: the first type argument of the AbsIDLXBridgeMethod it
 * extends, however deep.
 */
object ModelLookup {
    fun findModelClass(clazz: Class<*>): Class<*>? {
        var type: Type? = clazz.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType && type.rawType == AbsIDLXBridgeMethod::class.java) {
                return type.actualTypeArguments.firstOrNull() as? Class<*>
            }
            type = ((type as? ParameterizedType)?.rawType as? Class<*> ?: type as? Class<*>)?.genericSuperclass
        }
        return null
    }
}
