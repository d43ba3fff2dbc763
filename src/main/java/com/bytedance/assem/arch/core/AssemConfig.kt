/*
 * Describes how to build one Assem: the class to instantiate, an optional tag and an assembly
 * mode. createAssem instantiates that class by reflection, and configure copies these settings
 * into the new instance.
 */
package com.bytedance.assem.arch.core

import kotlin.reflect.KClass

abstract class AssemConfig<T : Assem> {
    /**
     * Assem对应的类
     */
    open lateinit var type: KClass<out T>

    val assemClass: KClass<out T>
        get() = type

    fun assemClass(type: KClass<out T>) {
        this.type = type
    }

    /**
     * Assem标记
     */
    open val tag: String? = null

    val key: String?
        get() = tag

    /**
     * 装载的模式
     */
    var mode: AssembleMode = AssembleMode.IMMEDIATE
        private set

    /**
     * 提供的Service
     */
    @Transient
    val providers = mutableListOf<ServiceIdentifier>()

    var interactor: Interactor? = null
        private set

    private val extras = mutableMapOf<String, Any>()


    open fun createAssem(): T {
        // type must already be set through assemClass or an override, or the lateinit read throws;
        // newInstance needs a public no-argument constructor.
        return configure(type.java.newInstance())
    }

    protected open fun configure(instance: T): T {
        instance.setConfig(this)
        instance.setImmediate(mode == AssembleMode.IMMEDIATE)
        instance.setTag(tag)
        return instance
    }

}
