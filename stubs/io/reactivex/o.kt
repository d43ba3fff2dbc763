// Stand-in for RxJava's Single under its obfuscated name io.reactivex.o: the served class itself.
package io.reactivex

typealias o<T> = io.reactivex.Single<T>
