package com.fenleza.business.creation.publish.assem

import kotlin.reflect.KClass

class AssemNameProvider(private val kClass: KClass<*>) {

    /**
     * For this class it yields
     * "assem_com.fenleza.business.creation.publish.assem.AssemNameProvider".
     */
    fun getAssemName(): String = "assem_${kClass.java.name}"
}
