/*
 * Builds a name string by prefixing "assem_" to the JVM class name of kClass on each invocation.
 */
package com.fenleza.business.home.search.result.tabs.user

import kotlin.reflect.KClass

class AssemNameProvider(private val kClass: KClass<*>) : () -> String {

    override fun invoke(): String {
        return buildAssemName()
    }

    private fun buildAssemName(): String {
        return "assem_${kClass.java.name}"
    }
}
