// Stand-in for kotlinx-coroutines' CoroutineScope under its obfuscated name: the real type.
package kotlinx.coroutines

typealias al = CoroutineScope
