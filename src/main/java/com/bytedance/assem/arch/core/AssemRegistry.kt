/*
 * Keeps concurrent per-LifecycleOwner maps of supervisors, hierarchy data stores and handles.
 * Setters ignore a null owner or value, and getters return null for a null owner. The byRecursion
 * lookups fall back to the same owner's supervisor's dataStore or assemHandle when nothing was
 * stored directly. Entries stay until remove or clear drops them.
 */
package com.bytedance.assem.arch.core

import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.extensions.AssemLog
import com.bytedance.frameworks.apm.trace.MethodCollector
import java.util.concurrent.ConcurrentHashMap

internal class AssemRegistry {
    init {
        MethodCollector.i(42624)
        MethodCollector.o(42624)
    }

    /**
     * Concurrent maps let setters and getters run on different threads; they reject null keys and
     * values, which the setters filter out first.
     */
    private val supervisors: MutableMap<LifecycleOwner, AssemSupervisor> =
        ConcurrentHashMap<LifecycleOwner, AssemSupervisor>()

    private val dataStores: MutableMap<LifecycleOwner, HierarchyData> =
        ConcurrentHashMap<LifecycleOwner, HierarchyData>()

    private val viewModels: MutableMap<LifecycleOwner, AssemHandle> =
        ConcurrentHashMap<LifecycleOwner, AssemHandle>()

    fun getSupervisor(owner: LifecycleOwner?): AssemSupervisor? {
        MethodCollector.i(42737)
        val AssemSupervisor = owner?.let { supervisors.get(it) }
        MethodCollector.o(42737)
        return AssemSupervisor
    }

    /**
     * A direct entry wins; with byRecursion true, the default, a missing entry falls back to the
     * dataStore of the supervisor registered for the same owner, else null.
     */
    fun getDataStore(owner: LifecycleOwner?, byRecursion: Boolean = true): HierarchyData? {
        MethodCollector.i(42683)
        var store = owner?.let { dataStores.get(it) }
        if (store == null && byRecursion) {
            store = owner?.let { supervisors.get(it) }?.dataStore
        }
        MethodCollector.o(42683)
        return store
    }

    /**
     * Same fallback as getDataStore, but byRecursion has no default here and the fallback is the
     * supervisor's assemHandle.
     */
    fun getViewModel(owner: LifecycleOwner?, byRecursion: Boolean): AssemHandle? {
        MethodCollector.i(42770)
        var localViewModel = owner?.let { viewModels.get(it) }
        if (localViewModel == null && byRecursion) {
            localViewModel = owner?.let { supervisors.get(it) }?.assemHandle
        }
        MethodCollector.o(42770)
        return localViewModel
    }

    fun clear() {
        MethodCollector.i(42625)
        dataStores.clear()
        supervisors.clear()
        viewModels.clear()
        MethodCollector.o(42625)
    }

    /**
     * Drops the owner's entry from all three maps; an owner never removed stays referenced by
     * them.
     */
    fun remove(lifecycleOwner: LifecycleOwner) {
        MethodCollector.i(42643)
        dataStores.remove(lifecycleOwner)
        viewModels.remove(lifecycleOwner)
        supervisors.remove(lifecycleOwner)
        MethodCollector.o(42643)
    }

    /**
     * Logs every call, ignored ones included, then replaces any existing supervisor for the owner;
     * a null owner or supervisor leaves the map unchanged.
     */
    fun setSupervisor(owner: LifecycleOwner?, AssemSupervisor: AssemSupervisor?) {
        MethodCollector.i(42738)
        AssemLog.log("AssemList") {
            "new setAssemSupervisor: $owner, $AssemSupervisor, ${Thread.currentThread()}"
        }
        owner ?: run {
            MethodCollector.o(42738)
            return
        }
        AssemSupervisor ?: run {
            MethodCollector.o(42738)
            return
        }
        supervisors[owner] = AssemSupervisor
        AssemLog.log("AssemList") { "after setAssemSupervisor: ${supervisors[owner]}" }
        MethodCollector.o(42738)
    }

    fun setDataStore(owner: LifecycleOwner?, supervisor: HierarchyData?) {
        MethodCollector.i(42755)
        owner ?: run {
            MethodCollector.o(42755)
            return
        }
        supervisor ?: run {
            MethodCollector.o(42755)
            return
        }
        dataStores[owner] = supervisor
        MethodCollector.o(42755)
    }

    fun setViewModel(owner: LifecycleOwner?, handle: AssemHandle?) {
        MethodCollector.i(42784)
        owner ?: run {
            MethodCollector.o(42784)
            return
        }
        handle ?: run {
            MethodCollector.o(42784)
            return
        }
        viewModels[owner] = handle
        MethodCollector.o(42784)
    }
}
