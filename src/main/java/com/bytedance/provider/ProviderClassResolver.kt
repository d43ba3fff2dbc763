package com.bytedance.provider

/**
 * The named class behind an anonymous or synthetic (lambda) class, so a trace shows the type a
 * provider was declared as.
 */
object ProviderClassResolver {
    @JvmStatic
    fun resolve(clazz: Class<*>): Class<*> {
        var current = clazz
        while ((current.isAnonymousClass || current.isSynthetic) && current.superclass != null && current.superclass != Any::class.java) {
            current = current.superclass
        }
        // An anonymous or synthetic class of an interface stands for that interface.
        if ((current.isAnonymousClass || current.isSynthetic) && current.interfaces.isNotEmpty()) return current.interfaces[0]
        return current
    }
}
