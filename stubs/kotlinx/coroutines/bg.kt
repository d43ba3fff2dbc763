// Stand-in for kotlinx-coroutines' Dispatchers under its obfuscated name: hands on to the real Dispatchers.
package kotlinx.coroutines

object bg {
    @JvmStatic fun a(): CoroutineDispatcher = Dispatchers.Default
    @JvmStatic fun b(): MainCoroutineDispatcher = Dispatchers.Main
    @JvmStatic fun c(): CoroutineDispatcher = Dispatchers.Unconfined
    @JvmStatic fun d(): CoroutineDispatcher = Dispatchers.IO
}
