/*
 * Builds producer lambdas that look up hierarchy data only when invoked, so the enableProvider
 * flag and the hierarchy are read at that call, not when the lambda is made. With the flag on, the
 * lookup goes through ProviderFinder, using a key from AssemKeys.createKey or "source_default_key"
 * when that returns null, and reads hierarchyData from the HierarchyHolder found. With the flag
 * off, the owner's hierarchy data is searched by class and name. The LazyProviders object exposes
 * the same three builders as static methods for Java callers.
 */
package com.bytedance.assem.arch.extensions

import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.hierarchy.AssemKeys
import com.bytedance.assem.arch.hierarchy.HierarchyHolder
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.provider.ProviderExtensions
import com.bytedance.provider.ProviderFinder

/**
 * @param clazz Passed to [AssemKeys.createKey] together with [name]
 */
fun <T : Any> Assem.lazyFromAssem(clazz: Class<T>, name: String?): () -> T {
    // The MethodCollector pair times only the building of the lambda, not the lookup.
    MethodCollector.i(42577)
    val producer = {
        (if (AssemConfig.enableProvider) {
            // A missing holder or hierarchyData throws here, unlike the other two builders, which
            // yield null.
            ProviderFinder.find(
                ProviderExtensions.findScope(this),
                AssemKeys.createKey(clazz, name) ?: "source_default_key",
                HierarchyHolder::class.java
            )?.get()?.hierarchyData
                    ?: throw IllegalArgumentException("No such hierarchyData on $this or any of its parents")
        } else hierarchy.data.find(clazz, name)) as T
    }
    MethodCollector.o(42577)
    return producer
}

fun <T : Any, S : State> AssemViewModel<S>.lazyFromViewModel(clazz: Class<T>, name: String?): () -> T {
    MethodCollector.i(42668)
    val producer = {
        (if (AssemConfig.enableProvider) {
            // A null scope or a failed lookup falls through as null instead of throwing.
            hierarchyDataVScopeProvider?.invoke()?.let { scope ->
                ProviderFinder.find(
                    scope,
                    AssemKeys.createKey(clazz, name) ?: "source_default_key",
                    HierarchyHolder::class.java
                )
            }?.get()?.hierarchyData
        } else {
            // When hierarchyDataProvider is null, the result is null.
            hierarchyDataProvider?.findOrNull(clazz, name)
        }) as T
    }
    MethodCollector.o(42668)
    return producer
}

fun <T : Any> Assem.lazyFromAssemNoProvider(clazz: Class<T>, name: String?): () -> T {
    MethodCollector.i(42621)
    val producer = {
        (if (AssemConfig.enableProvider) {
            ProviderFinder.find(
                ProviderExtensions.findScope(this),
                AssemKeys.createKey(clazz, name) ?: "source_default_key",
                HierarchyHolder::class.java
            )?.get()?.hierarchyData
        } else hierarchy.data.findOrNull(clazz, name)) as T
    }
    MethodCollector.o(42621)
    return producer
}

/**
 * The lazy lookups, as the screens call them: the owner first.
 */
object LazyProviders {
    @JvmStatic
    fun <T : Any> lazyFromAssem(assem: Assem, clazz: Class<T>, name: String?): () -> T = assem.lazyFromAssem(clazz, name)

    @JvmStatic
    fun <T : Any> lazyFromAssemNoProvider(assem: Assem, clazz: Class<T>, name: String?): () -> T =
        assem.lazyFromAssemNoProvider(clazz, name)

    @JvmStatic
    fun <T : Any, S : State> lazyFromViewModel(viewModel: AssemViewModel<S>, clazz: Class<T>, name: String?): () -> T =
        viewModel.lazyFromViewModel(clazz, name)
}
