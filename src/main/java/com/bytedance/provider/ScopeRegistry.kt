package com.bytedance.provider

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.concurrent.ConcurrentHashMap

/**
 * Scopes kept under a tag while the lifecycle they are bound to lasts, so an owner asking again
 * under the same tag gets the same scope.
 */
object ScopeRegistry {

    private val scopes = ConcurrentHashMap<String, ComponentProvider>()

    fun findScope(tag: String): ComponentProvider? = scopes[tag]

    /** Keeps [scope] under [tag] until [lifecycle] is destroyed. */
    fun bindLifecycle(tag: String, scope: ComponentProvider, lifecycle: Lifecycle) {
        scopes[tag] = scope
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) scopes.remove(tag, scope)
        })
    }
}
