/*
 * Passes the receiver's Java class, and optionally an ability instance, to AssemProviderUtils to
 * attach to or unregister from a component provider. Each function does nothing when the provider
 * is null.
 */
package com.bytedance.flow.butterfly.utils

import com.bytedance.assem.provider.AbilityComponent
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.provider.ComponentProvider
import kotlin.reflect.KClass

fun KClass<out AbilityComponent>.attachProvider(provider: ComponentProvider?) {
    MethodCollector.i(5092)
    if (provider == null) {
        MethodCollector.o(5092)
        return
    }
    // this.java gives the Class object the utility takes in place of the KClass.
    AssemProviderUtils.attach(provider, this.java)
    MethodCollector.o(5092)
}

fun KClass<out AbilityComponent>.attachProviderWithAbility(provider: ComponentProvider?, ability: AbilityComponent) {
    MethodCollector.i(5056)
    if (provider == null) {
        MethodCollector.o(5056)
        return
    }
    // Unlike attachProvider, the given ability instance is passed along with the class.
    AssemProviderUtils.attach(provider, ability, this.java)
    MethodCollector.o(5056)
}

/**
 * Undoes attachProviderWithAbility: the receiver's ability is no longer registered in the provider.
 */
fun KClass<out AbilityComponent>.detachProviderWithAbility(provider: ComponentProvider?) {
    if (provider == null) return
    AssemProviderUtils.unregisterAbility(provider, this.java)
}
