/*
 * Walks up from a lifecycle owner to the Fragment, activity or container that hosts it, and finds
 * the AssemSupervisor registered for a host through Assembler.of on its activity. Assem owners are
 * resolved recursively through parentOwner until a concrete host type is reached. Each function
 * brackets its work with MethodCollector.i and o using one id, and calls o before every throw so
 * that the pair stays balanced.
 */
package com.bytedance.assem.arch.extensions

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.AssemSupervisor
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.reused.IAssembleContainer
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Returns null when the chain ends at an activity, so a caller can tell an activity-level host
 * from a fragment one.
 */
fun findFragment(current: LifecycleOwner): Fragment? {
    MethodCollector.i(42705)
    val fragment = when (current) {
        is Fragment -> current
        is FragmentActivity -> null
        is Assem -> findFragment(current.parentOwner())
        is IAssembleContainer -> findFragment(current.lifecycleOwner ?: run {
            MethodCollector.o(42705)
            throw IllegalArgumentException("Required value was null.")
        })
        else -> {
            MethodCollector.o(42705)
            throw IllegalStateException("Don't support this LifecycleOwner for find.")
        }
    }
    MethodCollector.o(42705)
    return fragment
}

fun findFragmentSupervisor(fragment: Fragment): AssemSupervisor? {
    MethodCollector.i(42626)
    // requireActivity throws IllegalStateException if the fragment is not attached.
    val supervisor = Assembler.of(fragment.requireActivity()).supervisorOf(fragment)
    MethodCollector.o(42626)
    return supervisor
}

fun findActivitySupervisor(activity: FragmentActivity): AssemSupervisor? {
    MethodCollector.i(42581)
    val supervisor = Assembler.of(activity).supervisorOf(activity)
    MethodCollector.o(42581)
    return supervisor
}

fun findAssemSupervisor(assem: Assem): AssemSupervisor? {
    MethodCollector.i(42670)
    // Yields null when the assem's chain reaches a detached fragment or a container without a host
    // activity.
    val supervisor = findActivity(assem)?.let { Assembler.of(it).supervisorOf(assem) }
    MethodCollector.o(42670)
    return supervisor
}

fun findContainerSupervisor(container: IAssembleContainer): AssemSupervisor? {
    MethodCollector.i(42671)
    val supervisor = container.hostActivity?.let { Assembler.of(it).supervisorOf(container) }
    MethodCollector.o(42671)
    return supervisor
}

fun runOnMainThread(runnable: () -> Unit) {
    MethodCollector.i(42768)
    // Runs inline on the main thread and otherwise posts to handler, so in that case the runnable
    // runs later, after this function has returned.
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        runnable.invoke()
    } else {
        handler.post { runnable.invoke() }
    }
    MethodCollector.o(42768)
}

fun findActivity(current: LifecycleOwner): FragmentActivity? {
    MethodCollector.i(42729)
    // Containers are checked before FragmentActivity, so an owner that is both resolves to its
    // hostActivity.
    val fragmentActivity = when (current) {
        is Fragment -> current.activity
        is IAssembleContainer -> current.hostActivity
        is FragmentActivity -> current
        is Assem -> findActivity(current.parentOwner())
        else -> {
            MethodCollector.o(42729)
            throw IllegalStateException("Don't support this LifecycleOwner for find.")
        }
    }
    MethodCollector.o(42729)
    return fragmentActivity
}

fun findContainer(current: LifecycleOwner): IAssembleContainer? {
    MethodCollector.i(42752)
    val iAssembleContainer = when (current) {
        is IAssembleContainer -> current
        is Assem -> findContainer(current.parentOwner())
        else -> {
            MethodCollector.o(42752)
            throw IllegalStateException("Don't support this LifecycleOwner for find.")
        }
    }
    MethodCollector.o(42752)
    return iAssembleContainer
}
