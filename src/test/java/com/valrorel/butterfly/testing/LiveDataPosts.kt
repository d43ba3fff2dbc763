package com.valrorel.butterfly.testing

import androidx.lifecycle.LiveData

/**
 * Lets a process-wide LiveData take posts again after an earlier test ended with one of its posts
 * undelivered: Robolectric empties the main looper between tests, and a LiveData whose posted value
 * never arrived queues no later post (it waits for the lost one).
 */
fun LiveData<*>.dropLostPost() {
    val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
    LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }.set(this, notSet)
}
