/*
 * Returns the data store for a host owner, creating one linked to the parent owner's store on
 * first call.
 */
package com.bytedance.assem.arch.core

import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.extensions.AssemLog
import com.bytedance.frameworks.apm.trace.MethodCollector

class DataStoreNode(private val container: Assembler, private val host: LifecycleOwner, private val parent: LifecycleOwner) {
    init {
        MethodCollector.i(42596)
        MethodCollector.o(42596)
    }

    fun getOrCreateStore(): HierarchyData {
        MethodCollector.i(42628)
        var store = container.store(host, false)
        // When lookup finds none, the new store is put under host so later calls reuse it instead
        // of creating another.
        if (store == null) {
            store = HierarchyData(container.store(parent)).also {
                AssemLog.log("Data-Store") { "create data store node for $this, and store is $it" }
                container.putStore(host, it)
            }
        }
        MethodCollector.o(42628)
        return store
    }
}
