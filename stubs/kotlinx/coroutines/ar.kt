// Stand-in for kotlinx-coroutines' CoroutineScope factories (CoroutineScopeKt) under their obfuscated name.
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

object ar {
    @JvmStatic fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
    @JvmStatic fun a(): CoroutineScope = MainScope()
}
