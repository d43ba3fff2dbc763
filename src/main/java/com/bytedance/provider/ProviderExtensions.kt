package com.bytedance.provider

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.extensions.findActivity
import com.bytedance.assem.arch.extensions.findFragment
import com.bytedance.assem.arch.reused.IAssembleContainer
import com.bytedance.assem.arch.reused.ReusedUISlotAssem
import com.bytedance.provider.b.FragmentFinder
import com.bytedance.provider.impl.EmptyScopes
import com.bytedance.provider.vm.ScopeViewModel

/**
 * The scopes of the hosts: an activity's scope is a root, a fragment's goes on to its parent
 * fragment's or its activity's, and an assem, a view or a context uses the scope of the fragment
 * or activity that holds it. A host's scope lives in its view-model store, so it lasts as long as
 * the host.
 */
object ProviderExtensions {

    @JvmStatic
    fun scopeOf(activity: FragmentActivity): ComponentProvider =
        ViewModelProvider(activity).get(ScopeViewModel::class.java)
            .getOrCreateScope(activityTag(activity.javaClass.name)) { SourceScope(activity, it, EmptyScopes) }

    @JvmStatic
    fun scopeOf(fragment: Fragment): ComponentProvider =
        ViewModelProvider(fragment).get(ScopeViewModel::class.java)
            .getOrCreateScope(fragmentTag(fragment.javaClass.name)) {
                SourceScope(fragment, it, fragment.parentFragment?.let(::scopeOf) ?: fragment.activity?.let(::scopeOf))
            }

    /**
     * The scope of [owner], null when it is held by no fragment or activity.
     */
    /**
     * The scope of the recycled list cell that holds this assem (the cell's own assem or one of
     * its content assems), null outside one.
     */
    private fun Assem.cellScope(): ComponentProvider? =
        generateSequence<Any>(this) { (it as? Assem)?.parentOwnerOrNull() }
            .firstNotNullOfOrNull { (it as? ReusedUISlotAssem<*>)?.cellScope }

    @JvmStatic
    fun findScope(owner: Any?): ComponentProvider? = when (owner) {
        null -> null
        is ComponentProvider -> owner
        is FragmentActivity -> scopeOf(owner)
        is Fragment -> scopeOf(owner)
        is Assem -> owner.cellScope() ?: (runCatching { findFragment(owner) }.getOrNull() ?: runCatching { findActivity(owner) }.getOrNull())
            ?.let(::findScope)
        is View -> findScope(
            FragmentFinder.findFragment(owner)
                ?: runCatching { FragmentManager.findFragment<Fragment>(owner) }.getOrNull()
                ?: owner.context
        )
        is IAssembleContainer -> findScope(owner.hostActivity)
        is Context -> generateSequence(owner) { (it as? ContextWrapper)?.baseContext }
            .firstOrNull { it is FragmentActivity }?.let(::findScope)
        else -> null
    }

    @JvmStatic
    fun getProviderScope(owner: Any?) = findScope(owner)

    @JvmStatic
    fun getProvider(owner: Any?) = findScope(owner)

    @JvmStatic
    fun findProviderScope(owner: Any?) = findScope(owner)

    /**
     * The scope of [owner], which must be held by a fragment or activity.
     */
    @JvmStatic
    fun provider(owner: Any?): ComponentProvider =
        findScope(owner) ?: throw IllegalStateException("No scope for $owner: no fragment or activity holds it")

    @JvmStatic
    fun getProviderOwner(owner: Any?) = findScope(owner)

    @JvmStatic
    fun findProvider(owner: Any?) = findScope(owner)

    @JvmStatic
    fun viewScope(owner: Any?) = findScope(owner)

    @JvmStatic
    fun providerOf(owner: Any?) = findScope(owner)

    @JvmStatic
    fun getProviderStore(owner: Any?) = findScope(owner)

    @JvmStatic
    fun getComponentProvider(owner: Any?) = findScope(owner)

    @JvmStatic
    fun getActivityProvider(owner: Any?) = findScope(owner)

    @JvmStatic
    fun activityScope(owner: Any?) = findScope(owner)
}

fun FragmentActivity.scopeOf(): ComponentProvider = ProviderExtensions.scopeOf(this)

fun Fragment.scopeOf(): ComponentProvider = ProviderExtensions.scopeOf(this)

fun Any?.providerScope(): ComponentProvider? = ProviderExtensions.findScope(this)

@JvmName("providerScopeOfOwner")
fun providerScope(owner: Any?): ComponentProvider? = ProviderExtensions.findScope(owner)

fun providerScopeOf(owner: Any?): ComponentProvider? = ProviderExtensions.findScope(owner)

fun viewProviderScope(view: View?): ComponentProvider? = ProviderExtensions.findScope(view)

fun Any?.getProvider(): ComponentProvider? = ProviderExtensions.findScope(this)

fun Any?.provider(): ComponentProvider? = ProviderExtensions.findScope(this)

fun Any?.findProvider(): ComponentProvider? = ProviderExtensions.findScope(this)

fun Any?.findProviderScope(): ComponentProvider? = ProviderExtensions.findScope(this)

fun Any?.getComponentProvider(): ComponentProvider? = ProviderExtensions.findScope(this)

@JvmName("componentProviderOf")
fun getComponentProvider(owner: Any?): ComponentProvider? = ProviderExtensions.findScope(owner)

fun Any?.getProviderStore(): ComponentProvider? = ProviderExtensions.findScope(this)

@JvmName("providerStoreOf")
fun getProviderStore(owner: Any?): ComponentProvider? = ProviderExtensions.findScope(owner)

fun Any?.abilityProvider(): ComponentProvider? = ProviderExtensions.findScope(this)

@JvmName("abilityProviderOf")
fun abilityProvider(owner: Any?): ComponentProvider? = ProviderExtensions.findScope(owner)
