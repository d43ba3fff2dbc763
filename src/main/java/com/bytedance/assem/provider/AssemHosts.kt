package com.bytedance.assem.provider

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.assem.arch.core.Assem
import com.bytedance.provider.ComponentProvider

/** The activity an assem is hosted in. */
val Assem.activity: FragmentActivity?
    get() = hostActivity()

/** The fragment an assem is hosted in. */
val Assem.fragment: Fragment?
    get() = hostFragment()

val Assem.containerFragment: Fragment?
    get() = hostFragment()

/** The ability scope an assem is in. */
val Assem.provider: ComponentProvider?
    get() = AssemProviderUtils.scopeOf(this)

/** The ability of type [T] registered in this scope or the nearest one below it. */
inline fun <reified T> ComponentProvider?.findAbility(): T? = AssemProviderUtils.getAbility(this, T::class.java, null)
