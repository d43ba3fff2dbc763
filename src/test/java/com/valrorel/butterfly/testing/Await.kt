package com.valrorel.butterfly.testing

import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the main looper until [condition] holds, for at most about 20 seconds; fails the test if it never does.
 * Counts its turns rather than reading the clock: under Robolectric, System.currentTimeMillis is the looper's
 * clock, which another test's leftover thread may move on.
 */
fun await(condition: () -> Boolean) {
    var turns = 0
    while (!condition() && turns++ < 1_000) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    assertTrue("timed out", condition())
}
