// Stand-in for RxJava's UndeliverableException under its obfuscated name io.reactivex.c.f: the
// served class itself.
package io.reactivex.c

typealias f = io.reactivex.exceptions.UndeliverableException
