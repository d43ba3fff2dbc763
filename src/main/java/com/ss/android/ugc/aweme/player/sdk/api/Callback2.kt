/*
 * A single-method interface: implementers supply onDone, which takes no arguments and returns
 * nothing.
 */
package com.ss.android.ugc.aweme.player.sdk.api

interface Callback2 {
    fun onDone()
}
