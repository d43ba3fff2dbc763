// Stand-in for kotlinx-coroutines' Deferred under its obfuscated name: the real type.
package kotlinx.coroutines

typealias ax<T> = Deferred<T>
