/*
 * Provides a no-op default Interactor and returns an interactor's Assem, throwing when it has
 * none.
 */
package com.bytedance.assem.arch.core

import com.bytedance.frameworks.apm.trace.MethodCollector

val defaultInteractor: Interactor = object : Interactor() {}

fun resolveAssem(interactor: Interactor): Assem {
    MethodCollector.i(42592)
    val assem = interactor.assem
    MethodCollector.o(42592)
    return assem!!
}
