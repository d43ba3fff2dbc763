/*
 * Builds reused assems: createAssem uses the preset assem if there is one, otherwise it
 * instantiates type through its no-arg constructor, and then sets immediate mode from
 * assembleMode. assemClass gives the preset's runtime class and falls back to type.
 */
package com.bytedance.assem.arch.core

import com.bytedance.assem.arch.reused.ReusedAssem
import com.bytedance.tiktok.proxy.ProxyReceiver
import kotlin.reflect.KClass

/**
 * @ClassName          AssemFactory  类型
 * @Description        对象配置工厂
 */
abstract class AssemFactory<T : ReusedAssem<out ProxyReceiver>> {
    /**
     * Must be set through setAssemClass before createAssem or assemClass runs without a preset
     * assem, or reading it throws.
     */
    lateinit var type: KClass<out T>

    open val assem: T? = null

    open val interactor: Interactor? = null

    val assemClass: KClass<out T> get() = assem?.javaClass?.kotlin ?: type

    open val assembleMode: AssembleMode = AssembleMode.IMMEDIATE

    private val services: MutableList<ServiceIdentifier> = ArrayList()

    fun setAssemClass(clazz: KClass<out T>) {
        type = clazz
    }

    open fun createAssem(): T {
        val instance = assem ?: type.java.newInstance()
        instance.setImmediate(assembleMode == AssembleMode.IMMEDIATE)
        return instance
    }
}
