package com.bytedance.assem.provider

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.extensions.findActivity
import com.bytedance.assem.arch.extensions.findFragment as findHostFragment
import com.bytedance.provider.ComponentProvider
import com.bytedance.provider.ProviderExtensions
import com.bytedance.provider.SourceScope

/**
 * Abilities: an ability is registered in a scope (a host's [ComponentProvider]) under its class
 * and an optional tag, and found from that scope or any scope below it. An assem's scope is its
 * fragment's, or its activity's when no fragment holds it.
 */
object AssemProviderUtils {

    @JvmStatic
    fun keyOf(clazz: Class<*>, tag: String? = null): String = clazz.name + (tag?.let { "#$it" } ?: "")

    @JvmStatic
    fun nameOf(owner: Any?): String = owner?.javaClass?.simpleName ?: "null"

    // The hosts of an owner: an assem, a fragment, an activity, a view or a context.

    @JvmStatic
    fun getActivity(owner: Any?): FragmentActivity? = when (owner) {
        null -> null
        is FragmentActivity -> owner
        is Fragment -> owner.activity
        is Assem -> owner.hostActivity()
        is View -> getActivity(owner.context)
        is Context -> generateSequence(owner) { (it as? ContextWrapper)?.baseContext }
            .firstOrNull { it is FragmentActivity } as FragmentActivity?
        else -> null
    }

    @JvmStatic
    fun findActivity(owner: Any?) = getActivity(owner)

    @JvmStatic
    fun hostActivity(owner: Any?) = getActivity(owner)

    @JvmStatic
    fun getHostActivity(owner: Any?) = getActivity(owner)

    @JvmStatic
    fun getFragmentActivity(owner: Any?) = getActivity(owner)

    @JvmStatic
    fun getFragment(owner: Any?): Fragment? = when (owner) {
        is Fragment -> owner
        is Assem -> runCatching { findHostFragment(owner) }.getOrNull()
        else -> null
    }

    @JvmStatic
    fun findFragment(owner: Any?) = getFragment(owner)

    @JvmStatic
    fun getContext(owner: Any?): Context? = when (owner) {
        is Assem -> owner.hostContext()
        is Fragment -> owner.context
        is View -> owner.context
        is Context -> owner
        else -> null
    }

    @JvmStatic
    fun getAssemContext(owner: Any?) = getContext(owner)

    /**
     * The fragment that holds [owner], or its activity.
     */
    @JvmStatic
    fun getViewModelOwner(owner: Any?): ViewModelStoreOwner? = getFragment(owner) ?: getActivity(owner)

    // The scope of an owner.

    @JvmStatic
    fun scopeOf(owner: Any?): ComponentProvider? = ProviderExtensions.findScope(owner)

    @JvmStatic
    fun getProvider(owner: Any?) = scopeOf(owner)

    @JvmStatic
    fun abilityScope(owner: Any?) = scopeOf(owner)

    @JvmStatic
    fun getAbilityScope(owner: Any?) = scopeOf(owner)

    @JvmStatic
    fun getProviderScope(owner: Any?) = scopeOf(owner)

    @JvmStatic
    fun getAssemScope(owner: Any?) = scopeOf(owner)

    @JvmStatic
    fun assemScope(owner: Any?) = scopeOf(owner)

    @JvmStatic
    fun getAbilityContainer(owner: Any?) = scopeOf(owner)

    @JvmStatic
    fun abilityOwner(owner: Any?) = scopeOf(owner)

    @JvmStatic
    fun getHost(owner: Any?) = scopeOf(owner)

    @JvmStatic
    fun getComponent(owner: Any?) = scopeOf(owner)

    @JvmStatic
    fun getAbilityProvider(owner: Any?) = scopeOf(owner)

    @JvmStatic
    fun findProvider(owner: Any?) = scopeOf(owner)

    @JvmStatic
    fun providerOf(owner: Any?) = scopeOf(owner)

    // Abilities.

    /**
     * The ability of [clazz] under [tag] registered in [scope] or the nearest scope below it
     * that declares it; null when none does.
     */
    @JvmStatic
    fun <T> getAbility(scope: ComponentProvider?, clazz: Class<T>, tag: String?): T? {
        val value = SourceScope.lookup(scope, keyOf(clazz, tag))?.value
        return if (clazz.isInstance(value)) clazz.cast(value) else null
    }

    @JvmStatic
    fun <T> findAbility(scope: ComponentProvider?, clazz: Class<T>, tag: String?) = getAbility(scope, clazz, tag)

    @JvmStatic
    fun <T> getProvider(scope: ComponentProvider?, clazz: Class<T>, tag: String?) = getAbility(scope, clazz, tag)

    @JvmStatic
    fun <T> getComponent(scope: ComponentProvider?, clazz: Class<T>, tag: String?) = getAbility(scope, clazz, tag)

    @JvmStatic
    fun <T> okResultOrNull(scope: ComponentProvider?, clazz: Class<T>, tag: String?) = getAbility(scope, clazz, tag)

    /**
     * Registers [ability] as the one of [clazz] (under [tag]) in [scope]; it replaces one
     * registered there before.
     */
    @JvmStatic
    @JvmOverloads
    fun <T : Any> registerAbility(scope: ComponentProvider?, ability: T, clazz: Class<in T>, tag: String? = null) {
        SourceScope.put(scope, keyOf(clazz, tag), ability)
    }

    @JvmStatic
    fun <T : Any> register(scope: ComponentProvider?, ability: T, clazz: Class<in T>) = registerAbility(scope, ability, clazz)

    @JvmStatic
    fun <T : Any> bindAbility(scope: ComponentProvider?, ability: T, clazz: Class<in T>) = registerAbility(scope, ability, clazz)

    @JvmStatic
    fun <T : Any> providerAbility(scope: ComponentProvider?, ability: T, clazz: Class<in T>) = registerAbility(scope, ability, clazz)

    /**
     * Declares [clazz] in [scope] with no ability yet: lookups from the scope stop there and find
     * none until one is registered.
     */
    @JvmStatic
    fun attach(scope: ComponentProvider, clazz: Class<*>) {
        SourceScope.declare(scope, keyOf(clazz))
    }

    @JvmStatic
    fun attach(scope: ComponentProvider, ability: Any, clazz: Class<*>) {
        SourceScope.put(scope, keyOf(clazz), ability)
    }

    @JvmStatic
    @JvmOverloads
    fun unregisterAbility(scope: ComponentProvider?, clazz: Class<*>, tag: String? = null) {
        SourceScope.remove(scope, keyOf(clazz, tag))
    }

    @JvmStatic
    fun unregister(scope: ComponentProvider?, clazz: Class<*>) = unregisterAbility(scope, clazz)

    @JvmStatic
    fun unbindAbility(scope: ComponentProvider?, clazz: Class<*>) = unregisterAbility(scope, clazz)

    @JvmStatic
    fun removeAbility(scope: ComponentProvider?, clazz: Class<*>) = unregisterAbility(scope, clazz)

    /**
     * Registers [owner] in its scope as the ability of each [AbilityComponent] interface it
     * implements (an assem that is its own abilities' provider).
     */
    @JvmStatic
    fun registerProvider(owner: Any) {
        val scope = scopeOf(owner)
        abilityInterfacesOf(owner.javaClass).forEach { SourceScope.put(scope, keyOf(it), owner) }
    }

    /**
     * Takes [owner] out of its scope: each of its ability interfaces that it holds there is
     * registered no more.
     */
    @JvmStatic
    fun clearProvider(owner: Any) {
        val scope = scopeOf(owner)
        abilityInterfacesOf(owner.javaClass).forEach {
            val holder = SourceScope.lookup(scope, keyOf(it))
            if (holder?.value === owner) SourceScope.remove(scope, keyOf(it))
        }
    }

    private fun abilityInterfacesOf(clazz: Class<*>): Set<Class<*>> {
        val found = LinkedHashSet<Class<*>>()
        fun visit(c: Class<*>) {
            c.interfaces.forEach { i ->
                if (i != AbilityComponent::class.java && AbilityComponent::class.java.isAssignableFrom(i)) found.add(i)
                visit(i)
            }
            c.superclass?.let(::visit)
        }
        visit(clazz)
        return found
    }
}
