package com.bytedance.assem.provider

import androidx.fragment.app.Fragment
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
