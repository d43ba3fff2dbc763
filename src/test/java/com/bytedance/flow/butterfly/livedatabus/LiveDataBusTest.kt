/*
 * Posts and observes Ping events through the class-keyed extensions and LiveDataBus. A plain
 * observer must miss events posted before it joined or after it left, while a sticky one receives
 * the last event posted before it.
 */
package com.bytedance.flow.butterfly.livedatabus

import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveDataBusTest {

    private class Ping(val n: Int)

    @Test
    fun anObserverSeesEventsPostedAfterItJoinedAndStopsOnRemoval() {
        val seen = mutableListOf<Int>()
        Ping(1).postEvent()
        val observer = Observer<Ping> { seen += it.n }
        Ping::class.java.observeForever2(observer)
        Ping(2).postEvent()
        Ping::class.java.removeObserver2(observer)
        Ping(3).postEvent()
        /**
         * Ping(1) came before joining and Ping(3) after removal, so only 2 is seen.
         */
        assertEquals(listOf(2), seen)
    }

    @Test
    fun aStickyObserverGetsTheLastEventPostedBeforeIt() {
        val seen = mutableListOf<Int>()
        Ping(7).postEvent()
        // The true flag asks for sticky delivery, so Ping(7) is replayed at once.
        LiveDataBus.getInstance().with(Ping::class.java).observeForever(Observer { seen += it.n }, true)
        assertEquals(listOf(7), seen)
    }
}
