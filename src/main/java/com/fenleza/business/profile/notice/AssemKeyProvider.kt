/*
 * Builds the view model store key: "assem_" followed by the class's fully qualified Java name.
 */
package com.fenleza.business.profile.notice

import kotlin.reflect.KClass

class AssemKeyProvider(private val clazz: KClass<*>) : Function0<String> {

    override fun invoke(): String {
        return "assem_"+ clazz.java.name
    }
}
