package com.bytedance.assem.provider

import androidx.fragment.app.Fragment
import com.bytedance.assem.arch.core.Assem
import com.bytedance.provider.ComponentProvider

// AssemProviderUtils' lookups in the forms the screens call them: on the owner, or with it first.

fun Any?.abilityProvider(): ComponentProvider? = AssemProviderUtils.scopeOf(this)

@JvmName("abilityProviderOf")
fun abilityProvider(owner: Any?): ComponentProvider? = AssemProviderUtils.scopeOf(owner)

fun Any?.getAssemProvider(): ComponentProvider? = AssemProviderUtils.scopeOf(this)

@JvmName("assemProviderOf")
fun getAssemProvider(owner: Any?): ComponentProvider? = AssemProviderUtils.scopeOf(owner)

fun Any?.assemProvider(): ComponentProvider? = AssemProviderUtils.scopeOf(this)

fun Any?.getHostFragment(): Fragment? = AssemProviderUtils.getFragment(this)

@JvmName("hostFragmentOf")
fun getHostFragment(owner: Any?): Fragment? = AssemProviderUtils.getFragment(owner)

/**
 * The ability of [clazz] (under [tag]) that this scope or one above it holds; null when none does.
 */
fun <T> ComponentProvider?.getAbility(clazz: Class<T>, tag: String? = null): T? =
    AssemProviderUtils.getAbility(this, clazz, tag)

/**
 * Registers this assem and the assems mounted on it, deep, as the abilities they implement, in
 * their scope (a list cell's, for a recycled cell's assems).
 */
fun Assem.registerAbilityProvider() {
    AssemProviderUtils.registerProvider(this)
    children?.forEach { it.registerAbilityProvider() }
}
