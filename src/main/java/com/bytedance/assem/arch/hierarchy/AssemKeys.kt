package com.bytedance.assem.arch.hierarchy

/**
 * The key hierarchy data is kept under in a scope: its class and, when it has one, its name.
 */
object AssemKeys {
    @JvmStatic
    fun createKey(clazz: Class<*>, name: String?): String? = clazz.name + (name?.let { "#$it" } ?: "")
}
