// Stand-in for kotlinx-coroutines' CoroutineDispatcher under its obfuscated name: the real type.
package kotlinx.coroutines

typealias al = CoroutineDispatcher
