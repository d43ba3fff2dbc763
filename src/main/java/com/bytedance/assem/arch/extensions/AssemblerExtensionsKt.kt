/*
 * Gives Fragment, FragmentActivity, Assem and UIAssem a way to get their Assembler and run a
 * configuration block on it. Each block is timed by Tracker.measure under AssemTrack. The
 * has-checks ask the host's supervisor whether an assem of a given class and suffix is registered.
 */
package com.bytedance.assem.arch.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.core.UIAssem
import com.bytedance.assem.arch.extensions.assemble.assembleActivity as activityAssembler
import com.bytedance.assem.arch.extensions.assemble.assembleAssem as assemAssembler
import com.bytedance.assem.arch.extensions.assemble.assembleFragment as fragmentAssembler
import com.bytedance.assem.arch.track.AssemTrack
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tracker.DefaultEventParams
import com.bytedance.tracker.Tracker
import kotlin.reflect.KClass

/**
 * Assemble your components for Fragment.
 */
fun Fragment.assembleFragment(reuse: Boolean = false, init: Assembler.() -> Unit) {
    // Does nothing when no assembler is returned for this fragment.
    fragmentAssembler(this)?.assembleWithAssembler(init)
}

fun FragmentActivity.assembleActivity(init: Assembler.() -> Unit) {
    activityAssembler(this).assembleWithAssembler(init)
}

fun Assem.assembleAssem(init: Assembler.() -> Unit) {
    val assembler = assemAssembler(this) ?: return
    return assembler.assembleWithAssembler(init)
}

fun Assembler.assembleWithAssembler(init: Assembler.() -> Unit) {
    // Wraps init in Tracker.measure, with a fresh DefaultEventParams, for the AssemTrack event.
    Tracker.measure(AssemTrack::class, DefaultEventParams()) {
        init()
    }
}

/**
 * Because the function is inlined, its MethodCollector pair sits in the caller's body. init is
 * noinline because it is passed on as a value to assembleWithAssembler.
 */
inline fun UIAssem.assembleUIAssem(noinline init: Assembler.() -> Unit) {
    MethodCollector.i(42644)
    val assembler = assemAssembler(this)
    if (assembler == null) {
        MethodCollector.o(42644)
        return
    }
    assembler.assembleWithAssembler(init)
    MethodCollector.o(42644)
}

fun FragmentActivity.hasActivityAssembler(clazz: KClass<out Assem>, suffix: String? = null): Boolean {
    // Reports false when no supervisor is found for the activity.
    return findActivitySupervisor(this)?.hasAssem(clazz, suffix) ?: false
}

fun Assem.hasAssemAssembler(clazz: KClass<out Assem>, suffix: String? = null): Boolean {
    return findAssemSupervisor(this)?.hasAssem(clazz, suffix) ?: false
}
