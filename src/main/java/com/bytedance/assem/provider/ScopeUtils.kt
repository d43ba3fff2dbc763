/*
 * Helpers for the scope code: walking from an object to its parent owner, resolving an owner's
 * existing scope, building a text that traces an ability lookup step by step, posting work to the
 * main thread, and mapping a class to its runtime class. mainHandler builds its Handler on first
 * use, bound to the main looper.
 */
package com.bytedance.assem.provider

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.extensions.AssemConfig
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.provider.ComponentProvider
import com.bytedance.provider.PlayerHost
import com.bytedance.provider.ProviderClassResolver
import com.bytedance.provider.scopeOf
import com.bytedance.provider.b.FragmentFinder

/**
 * The lazy delegate creates the Handler only on first access and, in its default mode,
 * synchronizes that creation.
 */
private val handlerLazy = lazy {
    Handler(Looper.getMainLooper())
}
private val mainHandler: Handler
    get() {
        MethodCollector.i(17256)
        val get = handlerLazy.value
        MethodCollector.o(17256)
        return get
    }

fun toRuntimeClass(clazz: Class<*>) : Class<*> {
    MethodCollector.i(17123)
    // With tracing on, ProviderClassResolver decides the class; otherwise a primitive such as int
    // maps to Integer and any other class maps to itself.
    val ret = if (AssemConfig.enableTrace) {
        ProviderClassResolver.resolve(clazz)
    } else {
        clazz.toClass()
    }
    MethodCollector.o(17123)
    return ret
}

/**
 * Activities are roots and return null, as does an object of no listed type. A fragment prefers
 * its parent fragment over its activity, and a View prefers its enclosing fragment over its
 * context.
 */
fun Any.getParentOwner(): Any? {
    MethodCollector.i(17095)
    if (this is FragmentActivity) {
        MethodCollector.o(17095)
        return null
    }
    var owner: Any? = null
    when (this) {
        is Fragment -> owner = this.parentFragment ?: this.activity
        is Assem -> owner = this.parentOwner()
        is VScopeble -> { owner = AssemProviderUtils.getActivity(this.scope?.getHost()) }
        is View -> { owner = FragmentFinder.findFragment(this) ?: this.context }
        is ComponentProvider -> { owner = this.getScope().getParentScope() }
    }
    MethodCollector.o(17095)
    return owner
}

fun describeAbility(
    scope: ComponentProvider,
    clazz: Class<out AbilityComponent>
): String {
    MethodCollector.i(17302)
    // Falls back to source_default_key when the class has no key; each part of the message then
    // tests one more link from source to ability, so the first null shows where lookup stopped.
    val sourceKey = AssemProviderUtils.keyOf(clazz) ?: "source_default_key"
    val scopeHolder = PlayerHost.lookup(scope, sourceKey, AbilitySource::class.java)
    val s =
                "is source null? > $scopeHolder >>>> " +
                    "is source.value null? > ${scopeHolder?.value} >>>> " +
                    "is source.ability null? > ${scopeHolder?.value?.ability} >>>> " +
                    "is can not provide ability? > ${scopeHolder?.value?.ability?.provide(clazz.canonicalName)} >>>> " +
                    "current activity is ${AssemProviderUtils.nameOf(AssemProviderUtils.getActivity(scope.getHost()))}"
    MethodCollector.o(17302)
    return s
}

fun postToMain(what: Runnable) {
    MethodCollector.i(17213)
    mainHandler.post(what)
    MethodCollector.o(17213)
}

/**
 * Same dispatch as findScope, but assems and VScopeble owners go through
 * AssemProviderUtils.scopeOf instead of the create functions.
 */
fun resolveScope(owner: Any): ComponentProvider? {
    MethodCollector.i(17163)
    var scopePlug: ComponentProvider? = null
        when(owner) {
            is FragmentActivity -> scopePlug = owner.scopeOf()
            is Fragment -> scopePlug = owner.scopeOf()
            is Assem -> scopePlug = AssemProviderUtils.scopeOf(owner)
            is VScopeble -> scopePlug = AssemProviderUtils.scopeOf(owner)
            is ComponentProvider -> scopePlug = owner as ComponentProvider
        }
    MethodCollector.o(17163)
    return scopePlug
}

/**
 * The class a value of this type has at runtime: a primitive type's boxed class, any other class
 * itself.
 */
fun Class<*>.toClass(): Class<*> = kotlin.javaObjectType
