package com.bytedance.nita.utils

/** Reads fields that a class does not expose. */
object ReflectUtils {
    /** The value of the named field of the object or its superclasses; null when it is not there. */
    @JvmStatic
    fun getFieldValue(target: Any, name: String): Any? {
        var cls: Class<*>? = target.javaClass
        while (cls != null) {
            try {
                return cls.getDeclaredField(name).apply { isAccessible = true }.get(target)
            } catch (e: NoSuchFieldException) {
                cls = cls.superclass
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }
}
