// Stand-in for kotlinx-coroutines' GlobalScope under its obfuscated name: hands on to the real GlobalScope.
package kotlinx.coroutines

@OptIn(DelicateCoroutinesApi::class)
object bv : CoroutineScope by GlobalScope {
    @JvmField val a: CoroutineScope = GlobalScope
}
