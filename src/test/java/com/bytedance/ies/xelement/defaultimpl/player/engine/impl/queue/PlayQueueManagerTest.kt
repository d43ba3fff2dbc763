/*
 * Checks PlayQueueManager as a cursor over a fixed list, using Queue as a bare PlayQueue with
 * items and a mutable index. The first test sets a queue and checks the notifications it sends,
 * the neighbours of the current item, the default mode, and that the last item has no next. It
 * also checks that a source outside the queue leaves nothing current. The second test chains
 * interceptors in the order they were added, each given the previous one's result, passes over one
 * that throws, and confirms that clear removes them.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayOptions
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.DataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueue
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayQueueManagerTest {

    /**
     * Every source is a separate object, and the assertSame checks below compare these exact
     * instances.
     */
    private val a = DataSource("a")
    private val b = DataSource("b")
    private val c = DataSource("c")

    /**
     * index is a var so the manager can move the cursor; the id is fixed and unused by the checks.
     */
    private class Queue(override val items: List<DataSource>, override var index: Int) : PlayQueue {
        override val id = "queue"
    }

    @Test
    fun aQueuePlaysItsItemsInListOrderAndStopsAfterTheLast() {
        val manager = PlayQueueManager()
        val events = mutableListOf<String>()
        manager.addListener(object : PlayQueueListener {
            override fun onPlayQueueChanged(playQueue: PlayQueue?) {
                events += "queue"
            }

            override fun onDataSourceChanged(dataSource: DataSource?) {
                events += "source ${dataSource?.id}"
            }
        })

        manager.setPlayQueue(Queue(listOf(a, b, c), 1))

        // Setting the queue notifies the queue change first, then the current source taken from
        // index 1.
        assertEquals(listOf("queue", "source b"), events)
        assertSame(b, manager.getCurrentDataSource())
        assertSame(c, manager.getNextDataSource())
        // With index 1 in the list a, b, c, the previous source is a and the next is c.
        assertSame(a, manager.getPreviousDataSource())
        // With no mode set, the manager plays in SEQUENCE and does not loop.
        assertEquals(PlayMode.SEQUENCE, manager.getPlayMode())
        assertFalse(manager.isLooping())

        manager.setCurrentDataSource(c)

        assertSame(c, manager.getCurrentDataSource())
        // c is last and nothing loops, so there is no next, while b still lies before it.
        assertFalse(manager.hasNext())
        assertTrue(manager.hasPrevious())

        // A source that is not in the queue leaves nothing current.
        manager.setCurrentDataSource(DataSource("elsewhere"))
        // A source that is not in the list is set, so nothing is current afterwards.
        assertNull(manager.getCurrentDataSource())
    }

    @Test
    fun interceptorsRunInTheOrderAddedAndAFailingOneIsSkipped() {
        val manager = PlayQueueManager()
        manager.setPlayQueue(Queue(listOf(a, b, c), 0))
        val seen = mutableListOf<String?>()
        manager.addInterceptor(object : PlayQueueInterceptor {
            override fun interceptDataSource(dataSource: DataSource?, options: PlayOptions?): DataSource? {
                seen += dataSource?.id
                // This interceptor maps c to b; the next one throws, yet the third still receives
                // b, so a failing interceptor is passed over and the value before it carries on.
                return if (dataSource === c) b else dataSource
            }
        })
        manager.addInterceptor(object : PlayQueueInterceptor {
            override fun interceptDataSource(dataSource: DataSource?, options: PlayOptions?): DataSource? {
                throw IllegalStateException("broken interceptor")
            }
        })
        manager.addInterceptor(object : PlayQueueInterceptor {
            override fun interceptDataSource(dataSource: DataSource?, options: PlayOptions?): DataSource? {
                seen += dataSource?.id
                return dataSource
            }
        })

        manager.setCurrentDataSource(c)

        assertEquals(listOf<String?>("c", "b"), seen)
        // The chain's final result, not the requested source, becomes current.
        assertSame(b, manager.getCurrentDataSource())

        // clear drops the queue and the interceptors.
        manager.clear()
        assertNull(manager.getPlayQueue())
        seen.clear()
        // With the interceptors gone, setting a source records nothing.
        manager.setCurrentDataSource(a)
        assertTrue(seen.isEmpty())
    }
}
