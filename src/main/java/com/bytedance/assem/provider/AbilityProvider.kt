package com.bytedance.assem.provider

/**
 * An assem that provides abilities of its own: [getProvider] gives the ability it holds under a
 * key (itself, for the keys it answers), and [getAbilityClasses] the ability holders it adds to its
 * scope. Its [AbilityComponent] interfaces are registered in its scope by
 * `registerAbilityProvider()`.
 */
interface AbilityProvider {
    fun getProvider(key: String): AbilityComponent?

    fun getAbilityClasses(): MutableList<Class<out Any>> = mutableListOf()
}
