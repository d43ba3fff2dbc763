/*
 * Passes each string it receives unchanged to the wrapped callback.
 */
package com.fenleza.business.creation.album.impl.util

internal class StringCallbackB(private val callback: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(it: String) {
        invoke0(it)
    }

    private fun invoke0(it: String) {
        callback.invoke(it)
    }
}
