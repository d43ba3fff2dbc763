package com.bytedance.assem.arch.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.assem.arch.extensions.assembleHost
import com.bytedance.assem.arch.extensions.runOnMain
import com.bytedance.assem.arch.reused.ReusedAssem
import java.util.WeakHashMap

/**
 * One activity's assembly: for each host (the activity, its fragments and its assems) the
 * supervisor of its assems, its hierarchy data and its services, kept in an [AssemRegistry].
 * The assemble DSL runs on it.
 */
class Assembler private constructor(val activity: FragmentActivity) {

    private val registry = AssemRegistry()

    fun supervisorOf(owner: LifecycleOwner?): AssemSupervisor? = registry.getSupervisor(owner)

    fun putSupervisor(owner: LifecycleOwner?, supervisor: AssemSupervisor?) {
        registry.setSupervisor(owner, supervisor)
    }

    /**
     * The owner's hierarchy data: its own, else (by recursion) its supervisor's.
     */
    fun store(owner: LifecycleOwner?, byRecursion: Boolean = true): HierarchyData? =
        registry.getDataStore(owner, byRecursion)

    fun putStore(owner: LifecycleOwner?, store: HierarchyData?) {
        registry.setDataStore(owner, store)
    }

    /**
     * The owner's hierarchy data, the owner made a host of assems first when it is none yet.
     */
    fun hierarchyData(owner: LifecycleOwner?): HierarchyData =
        requireNotNull(store(owner) ?: owner?.let(::assembleHost)?.store(owner)) { "$owner is no host of assems" }

    /**
     * The owner's services, as [hierarchyData].
     */
    fun assemHandle(owner: LifecycleOwner?): AssemHandle =
        requireNotNull(handle(owner) ?: owner?.let(::assembleHost)?.handle(owner)) { "$owner is no host of assems" }

    fun handle(owner: LifecycleOwner?, byRecursion: Boolean = true): AssemHandle? =
        registry.getViewModel(owner, byRecursion)

    fun putHandle(owner: LifecycleOwner?, handle: AssemHandle?) {
        registry.setViewModel(owner, handle)
    }

    /**
     * The owner's assembly ends: its assems are taken off and its entries dropped.
     */
    fun destroy(owner: LifecycleOwner) {
        registry.getSupervisor(owner)?.destroy()
        registry.remove(owner)
        if (owner === activity) {
            registry.clear()
            synchronized(assemblers) { assemblers.remove(activity) }
        }
    }

    /**
     * Creates the assems of [configs] and mounts them on [host]. An assem that stands for a config
     * already is kept; the assems of [oldConfigs] that [configs] no longer hold are taken off.
     */
    fun mount(
        host: LifecycleOwner,
        configs: List<AssemConfig<out Assem>>,
        oldConfigs: List<AssemConfig<out Assem>>? = null,
    ): AssemSupervisor? {
        val supervisor = supervisorOf(host) ?: assembleHost(host)?.supervisorOf(host) ?: return null
        oldConfigs?.filter { old -> configs.none { it === old } }?.forEach { old ->
            supervisor.assems.filter { it.configOrNull() === old }.forEach { supervisor.remove(it) }
        }
        configs.forEach { config ->
            if (supervisor.assems.none { it.configOrNull() === config }) {
                supervisor.add(config.createAssem())
            }
        }
        return supervisor
    }

    /**
     * Mounts an assem made elsewhere (a list cell's recycled assem) on [host]; gives the host's
     * supervisor, or null when it has none.
     */
    fun mountAssem(host: LifecycleOwner, assem: Assem): AssemSupervisor? {
        val supervisor = supervisorOf(host) ?: assembleHost(host)?.supervisorOf(host) ?: return null
        supervisor.add(assem)
        return supervisor
    }

    /**
     * Mounts on [host] the recycled content assem that [block] configures; it finds its view in
     * the host's by the factory's position and shows the item of the host's proxy.
     */
    fun reusedUiContentAssem(host: LifecycleOwner, block: ReusedAssemFactory.() -> Unit): AssemSupervisor? {
        val assem = ReusedAssemFactory().apply(block).createAssem()
        (host as? ReusedAssem<*>)?.let { assem.setProxy(it.currentProxy) }
        return mountAssem(host, assem)
    }

    /** Mounts the assem on [host]; gives the host's supervisor, or null when it has none. */
    fun uiContentAssem(host: LifecycleOwner, block: UIContentAssemHolder.() -> Unit): AssemSupervisor? =
        mount(host, listOf(block.buildContent()))

    fun uiSlotAssem(host: LifecycleOwner, block: UISlotAssemHolder.() -> Unit): AssemSupervisor? =
        mount(host, listOf(block.buildSlot()))

    /**
     * Stores data for the assems below [host] to find, under the holder's name.
     */
    fun <T : AssemHierarchyData> hierarchyData(host: LifecycleOwner, block: NamedDataHolder<T>.() -> Unit) {
        val (name, data) = NamedDataHolder<T>().apply(block).toPair()
        val store = store(host) ?: assembleHost(host)?.store(host)
        store?.store(data, name)
    }

    private fun Assem.configOrNull(): AssemConfig<out Assem>? = try {
        getConfig()
    } catch (e: IllegalStateException) {
        null
    }

    companion object {
        private val assemblers = WeakHashMap<FragmentActivity, Assembler>()

        /**
         * The activity's assembler, created on first use.
         */
        @JvmStatic
        fun of(activity: FragmentActivity): Assembler = synchronized(assemblers) {
            assemblers.getOrPut(activity) {
                Assembler(activity).also { assembler ->
                    runOnMain {
                        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_DESTROY) assembler.destroy(activity)
                        })
                    }
                }
            }
        }
    }
}
