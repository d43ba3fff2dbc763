/*
 * Keeps ComponentProviders for the ViewModel's lifetime, finds them by key and creates missing
 * ones through a factory. onCleared empties the list. getOrCreateScope locks on this instance, so
 * concurrent callers for one key get a single provider.
 */
package com.bytedance.provider.vm

import androidx.lifecycle.ViewModel
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.provider.ComponentProvider
import java.util.concurrent.CopyOnWriteArrayList

class ScopeViewModel : ViewModel() {

    private val scopes: CopyOnWriteArrayList<ComponentProvider> = CopyOnWriteArrayList()

    fun findScope(key: String?): ComponentProvider? {
        MethodCollector.i(36344)
        // The first match wins, and keys are compared with equals.
        val provider = scopes.firstOrNull { it.getKey() == key }
        MethodCollector.o(36344)
        return provider
    }

    fun getOrCreateScope(scope: String?, factory: (String) -> ComponentProvider): ComponentProvider {
        try {
            MethodCollector.i(36415)
            return synchronized(this@ScopeViewModel) {
                createScopeIfAbsent(scope, factory)
            }
        } finally {
            MethodCollector.o(36415)
        }
    }

    /**
     * Takes no lock itself; getOrCreateScope supplies the lock around the lookup and the add.
     */
    fun createScopeIfAbsent(scope: String?, factory: (String) -> ComponentProvider): ComponentProvider {
        MethodCollector.i(36481)
        // A null scope is stored under this fixed default key.
        val key = scope ?: "scope_default_key"
        val provider = findScope(key) ?: factory(key).also {
            scopes.add(it)
        }
        MethodCollector.o(36481)
        return provider
    }

    override fun onCleared() {
        MethodCollector.i(36324)
        super.onCleared()
        scopes.clear()
        MethodCollector.o(36324)
    }
}
