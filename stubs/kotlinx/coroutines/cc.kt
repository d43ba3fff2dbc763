// Stand-in for kotlinx-coroutines' Job under its obfuscated name: the real type.
package kotlinx.coroutines

typealias cc = Job
