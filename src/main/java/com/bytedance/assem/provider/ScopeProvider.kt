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
import com.bytedance.provider.event.ScopeEvent
import com.bytedance.provider.event.ScopeEventData
import com.bytedance.provider.impl.EmptyScopes
import com.bytedance.provider.scopeOf
import com.bytedance.provider.vm.ScopeViewModel
import com.bytedance.tracker.Tracker
import com.bytedance.tracker.core.hashCodeString

/**
 * Branch order matters: an owner matching several types takes the first branch. Any other type
 * yields null.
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

fun createVScopeScope(vScopeble: VScopeble): ComponentProvider? {
    MethodCollector.i(42352)
    val eventCode = hashCodeString(vScopeble)
    Tracker.start(ScopeEvent::class, eventCode)
    // Reuses a scope registered under this owner's hash tag and rebinds it to the current parent.
    if (PlayerSurfaceHolder.enabled) {
        val tag = eventCode + "_" + "vscopeble"
        ScopeRegistry.findScope(tag)?.let { scope ->
            vScopeble.scope?.also { parent -> PlayerHost.bind(scope, parent) }
            Tracker.end(ScopeEvent::class, eventCode) {
                ScopeEventData("vscopeble", vScopeble, true)
            }
            MethodCollector.o(42352)
            return scope
        }
    }
    // The scope sits in a ScopeViewModel under a fixed key, so one scope is shared per view-model
    // store and outlives configuration changes.
    return ViewModelProvider(vScopeble.viewModelStoreOwner).get(ScopeViewModel::class.java)
        .createScopeIfAbsent("assem_logic_scope") {
            vScopeble.scope?.let {
                (LifecycleScope(vScopeble) as ComponentProvider).also { scope -> PlayerHost.bind(scope, it) }
            } ?: throw IllegalAccessException("can not find parent scope")
        }.also { scope ->
            vScopeble.scope?.also { parent -> PlayerHost.bind(scope, parent) }
            if (PlayerSurfaceHolder.enabled) {
                val tag = eventCode + "_" + "vscopeble"
                // Same tag the lookup above reads.
                ScopeRegistry.bindLifecycle(tag, scope, vScopeble.lifecycle)
            }
            Tracker.end(ScopeEvent::class, eventCode) {
                ScopeEventData("vscopeble", vScopeble)
            }
            MethodCollector.o(42352)
        }
}

/**
 * An assem is its own scope. It is bound to its owner's scope only when its container has no
 * parent yet.
 */
fun createAssemScope(assem: Assem): ComponentProvider? {
    MethodCollector.i(42399)
    val eventCode = hashCodeString(assem)
    Tracker.start(ScopeEvent::class, eventCode)
    val scopeContainer = assem.scopeContainer()
    // An assem without its own parent scope is bound to the scope of its owner
    if (scopeContainer.parent() == EmptyScopes) {
        val target = findScope(assem.parentOwner()) ?: run {
            // Closes the trace before throwing, because Tracker.end is skipped on this path.
            MethodCollector.o(42399)
            throw IllegalAccessException(
                "can not find parent scope for assem: $assem.parent"
            )
        }
        return (assem as ComponentProvider).also {
            PlayerHost.bind(it, target)
        }.also {
            Tracker.end(ScopeEvent::class, eventCode) {
                ScopeEventData("assem", assem)
            }
            MethodCollector.o(42399)
        }
    }
    Tracker.end(ScopeEvent::class, eventCode) {
        ScopeEventData("assem", assem)
    }
    MethodCollector.o(42399)
    return assem as ComponentProvider
}
