package com.bytedance.assem.arch.core

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * Holds the assems mounted on one host (an activity, a fragment or an assem), with the host's
 * hierarchy data, its services and the view the assems find their containers in.
 */
class AssemSupervisor(
    val owner: LifecycleOwner,
    val activity: FragmentActivity,
    val dataStore: HierarchyData,
    val assemHandle: AssemHandle,
) {

    /**
     * The mounted assems, in mounting order.
     */
    val assems: MutableList<Assem> = CopyOnWriteArrayList()

    fun getAssemList(): List<Assem> = assems

    private var view: View? = null

    private var active = false

    private var viewCreated = false

    fun attach(view: View?) {
        this.view = view
    }

    fun attachView(view: View?) = attach(view)

    fun attachedView(): View? = view

    fun getView(): View? = view

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun isActive(): Boolean = active

    fun setViewCreated(created: Boolean) {
        viewCreated = created
    }

    fun isViewCreated(): Boolean = viewCreated

    /**
     * Whether an assem of exactly this class (and, when [suffix] is given, this key) is mounted.
     */
    fun hasAssem(clazz: KClass<out Assem>, suffix: String? = null): Boolean {
        return assems.any { it::class == clazz && (suffix == null || it.key == suffix) }
    }

    /**
     * Mounts [assem] on the owner: it follows the owner's lifecycle from now on.
     */
    fun add(assem: Assem) {
        assems.add(assem)
        assem.attach(owner, this)
    }

    fun remove(assem: Assem) {
        if (assems.remove(assem)) assem.unmount()
    }

    fun destroy() {
        assems.toList().forEach { remove(it) }
        dataStore.clear()
        view = null
        active = false
    }

    companion object {
        @JvmStatic
        fun create(
            owner: LifecycleOwner,
            activity: FragmentActivity,
            dataStore: HierarchyData,
            handle: AssemHandle,
        ): AssemSupervisor = AssemSupervisor(owner, activity, dataStore, handle)
    }
}
