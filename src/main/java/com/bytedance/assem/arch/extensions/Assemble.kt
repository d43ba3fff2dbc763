package com.bytedance.assem.arch.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.extensions.assemble.assembleActivity
import com.bytedance.assem.arch.extensions.assemble.assembleAssem
import com.bytedance.assem.arch.extensions.assemble.assembleFragment

/**
 * Prepares [owner] as a host of assems (its supervisor, hierarchy data and services) and returns
 * its activity's assembler; null when the owner has no activity.
 */
fun assembleHost(owner: LifecycleOwner): Assembler? = when (owner) {
    is FragmentActivity -> assembleActivity(owner)
    is Fragment -> assembleFragment(owner)
    is Assem -> assembleAssem(owner)
    else -> null
}

/**
 * Runs [init] on the assembler of [owner], once the owner is a host of assems.
 */
fun assemble(owner: LifecycleOwner, init: Assembler.() -> Unit) {
    assembleHost(owner)?.init()
}

@JvmName("assembleOwner")
fun LifecycleOwner.assemble(init: Assembler.() -> Unit) = assemble(this, init)
