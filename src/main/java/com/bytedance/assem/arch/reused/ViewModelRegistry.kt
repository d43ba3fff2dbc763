/*
 * Keeps one update handler and one view model per view model class, in concurrent maps. Register
 * stores the first pair seen for a class; dispatch stamps each registered view model with the
 * timestamp and hands it the item and its handler.
 */
package com.bytedance.assem.arch.reused

import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.assem.arch.viewModel.State
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

class ViewModelRegistry {
    private val handlers: ConcurrentHashMap<KClass<*>, Any> = ConcurrentHashMap()
    private val viewModels: ConcurrentHashMap<KClass<*>, AssemViewModel<*>> = ConcurrentHashMap()

    fun <VM : AssemViewModel<S>, S : State, ITEM> register(
        vm: VM,
        invoke: (s: S, data: ITEM, payloads: List<Any>) -> S,
        proxy: BaseReusedAssemProxy?
    ) {
        val kClazz = vm::class
        // A later registration for an already known class is ignored, and the proxy is not told of
        // it.
        if (!handlers.containsKey(kClazz)) {
            proxy?.onViewModelBound(vm, invoke)
            handlers[kClazz] = invoke
            viewModels[kClazz] = vm
        }
    }

    fun dispatch(data: Any?, payloads: List<Any>?, timestamp: Long) {
        handlers.entries.forEach { (kClazz, invoke) ->
            viewModels[kClazz]?.apply {
                updateTimestamp(timestamp)
                dispatchItem(data, payloads, invoke)
            }
        }
    }
}
