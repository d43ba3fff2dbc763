/*
 * Maps an owner object to its ComponentProvider scope, creating or reusing scopes for assems and
 * VScopeble owners and binding them to a parent scope through PlayerHost. findScope dispatches on
 * owner type, and createAssemScope calls findScope again on the assem's parent owner, so lookup
 * climbs the owner chain until an activity, fragment or provider answers. The creation paths wrap
 * their work in Tracker start and end reports keyed by the owner's hash code string.
 */
package com.bytedance.assem.provider

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bytedance.assem.arch.core.Assem
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.provider.ComponentProvider
import com.bytedance.provider.PlayerHost
import com.bytedance.provider.PlayerSurfaceHolder
import com.bytedance.provider.ScopeRegistry
import com.bytedance.provider.ProviderExtensions
import com.bytedance.provider.SourceScope
import com.bytedance.provider.event.ScopeEvent
import com.bytedance.provider.event.ScopeEventData
import com.bytedance.provider.impl.EmptyScopes
import com.bytedance.provider.scopeOf
import com.bytedance.provider.vm.ScopeViewModel
import com.bytedance.tracker.Tracker
import com.bytedance.tracker.hashCodeString

/**
 * Kotlin's when takes the first matching branch, so an owner that fits several types uses the
 * earliest one; an owner of no listed type yields null.
 */
fun findScope(owner: Any): ComponentProvider? {
    MethodCollector.i(42428)
    var scope: ComponentProvider? = null
    when (owner) {
        is FragmentActivity -> scope = owner.scopeOf()
        is Fragment -> scope = owner.scopeOf()
        is Assem -> scope = createAssemScope(owner)
        is VScopeble -> scope = createVScopeScope(owner)
        is ComponentProvider -> scope = owner
    }
    MethodCollector.o(42428)
    return scope

}

/**
 * Two sources are tried: when PlayerSurfaceHolder.enabled, a scope already registered under the
 * owner's tag; otherwise the ScopeViewModel of the VScopeble's store owner under the key
 * assem_logic_scope.
 */
fun createVScopeScope(vScopeble: VScopeble): ComponentProvider? {
    MethodCollector.i(42352)
    val eventCode = vScopeble.hashCodeString()
    Tracker.reportStart(ScopeEvent::class, eventCode)
    if (PlayerSurfaceHolder.enabled) {
        val tag = eventCode + "_" + "vscopeble"
        // A registered scope is rebound to the current parent and returned early, with an extra
        // true argument to ScopeEventData that the other path does not pass.
        ScopeRegistry.findScope(tag)?.let { scope ->
            vScopeble.scope?.also { parent -> PlayerHost.bind(scope, parent) }
            Tracker.reportEnd(ScopeEvent::class, eventCode) {
                ScopeEventData("vscopeble", vScopeble, true)
            }
            MethodCollector.o(42352)
            return scope
        }
    }
    return ViewModelProvider(vScopeble.viewModelStoreOwner).get(ScopeViewModel::class.java)
        .createScopeIfAbsent("assem_logic_scope") {
            // Without a parent scope the factory cannot build a SourceScope, so it throws instead
            // of returning a scope.
            vScopeble.scope?.let {
                (SourceScope(vScopeble, "assem_logic_scope", it) as ComponentProvider).also { scope -> PlayerHost.bind(scope, it) }
            } ?: throw IllegalAccessException("can not find parent scope")
        }.also { scope ->
            vScopeble.scope?.also { parent -> PlayerHost.bind(scope, parent) }
            if (PlayerSurfaceHolder.enabled) {
                val tag = eventCode + "_" + "vscopeble"
                // Registers the scope with the VScopeble's lifecycle under the same tag the lookup
                // above reads, so a later call can take the early return.
                ScopeRegistry.bindLifecycle(tag, scope, vScopeble.lifecycle)
            }
            Tracker.reportEnd(ScopeEvent::class, eventCode) {
                ScopeEventData("vscopeble", vScopeble)
            }
            MethodCollector.o(42352)
        }
}

/**
 * An assem uses the scope of the fragment or activity that holds it. That scope is bound to the
 * owner's scope only when it has no parent yet.
 */
fun createAssemScope(assem: Assem): ComponentProvider? {
    MethodCollector.i(42399)
    val eventCode = assem.hashCodeString()
    Tracker.reportStart(ScopeEvent::class, eventCode)
    // This is the scope of the assem's own provider; a parent equal to EmptyScopes marks it as not
    // yet bound.
    val scopeContainer = ProviderExtensions.provider(assem).getScope()
    // An assem without its own parent scope is bound to the scope of its owner
    if (scopeContainer.getParentScope() == EmptyScopes) {
        // Goes back through findScope, so the parent owner may be a fragment, an activity, another
        // assem, a VScopeble or a provider.
        val target = findScope(assem.parentOwner()) ?: run {
            // Closes the trace before throwing, because Tracker.reportEnd is skipped on this path.
            MethodCollector.o(42399)
            throw IllegalAccessException(
                "can not find parent scope for assem: $assem, parent: ${assem.parentOwner()}"
            )
        }
        // Binds the assem's provider to the owner's scope; a scope that already had a parent skips
        // this and is returned unchanged below.
        return ProviderExtensions.provider(assem).also {
            PlayerHost.bind(it, target)
        }.also {
            Tracker.reportEnd(ScopeEvent::class, eventCode) {
                ScopeEventData("assem", assem)
            }
            MethodCollector.o(42399)
        }
    }
    Tracker.reportEnd(ScopeEvent::class, eventCode) {
        ScopeEventData("assem", assem)
    }
    MethodCollector.o(42399)
    return ProviderExtensions.provider(assem)
}
