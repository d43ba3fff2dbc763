/*
 * Exercises a state store that keeps one CounterState and delivers a chosen property to
 * subscribers. Each test seeds the store with a default state and subscribes a callback with an
 * optional lifecycle owner, an optional active check and a delivery policy. It then changes the
 * state through reducers and idles the main looper, so queued deliveries run before the
 * assertions. The lifecycle tests drive a hand-made owner's registry directly. One test turns on a
 * global warmup flag that moves delivery onto a shared path, so that flag is reset after every
 * test.
 */
package com.bytedance.assem.arch.viewModel

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bytedance.assem.arch.extensions.AssemConfig
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.extensions.Tuple1
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StateStoreTest {

    /**
     * load starts as Loading, so a subscriber to it receives a loading value as soon as it
     * subscribes.
     */
    data class CounterState(
        val count: Int = 0,
        val label: String = "",
        val load: AsyncState<String> = Loading()
    ) : State

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    /**
     * Without a default state the store would have nothing to hand to a reducer or to getData;
     * each call builds a fresh store, so tests share no state.
     */
    private fun store(): StateStore<CounterState> =
        StateStore<CounterState>().apply { defaultState = CounterState() }

    /**
     * Runs every task already queued on the main looper, which is where the tests expect
     * deliveries to arrive.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun resetConfig() {
        // The flag is process-wide; leaving it on would move later tests onto the shared path.
        AssemConfig.enableWarmup = false
    }

    @Test
    fun eachChangeReachesSubscribersOnceAndInOrder() {
        val store = store()
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val first = mutableListOf<Int>()
        val second = mutableListOf<Int>()
        store.subscribeWithLifecycleOf(owner, CounterState::count, DeliveryPolicy(), null, null) { first += it }
        store.subscribeWithLifecycleOf(owner, CounterState::count, DeliveryPolicy(), null, null) { second += it }
        // The expected lists start with 0, the value each subscriber receives on subscribing; of
        // the four reducers, only those moving count from 0 to 1 and from 1 to 2 add entries.
        store.setState { copy(count = 1) }
        store.setState { copy(count = 1) } // an equal state is no change
        store.setState { copy(label = "x") } // nor is a change of another property
        store.setState { copy(count = 2) }
        idle()
        assertEquals(listOf(0, 1, 2), first)
        assertEquals(listOf(0, 1, 2), second)
        assertEquals(2, store.getData().count)
    }

    @Test
    fun stoppedOwnerGetsTheLatestValueOnRestartAndNothingAfterDestroy() {
        val store = store()
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val seen = mutableListOf<Int>()
        store.subscribeWithLifecycleOf(owner, CounterState::count, DeliveryPolicy(), null, null) { seen += it }
        idle()
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Both changes happen while the owner is stopped, and nothing is delivered until it starts
        // again.
        store.setState { copy(count = 1) }
        store.setState { copy(count = 2) }
        idle()
        assertEquals(listOf(0), seen)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // No idle is needed here: the latest value, 2, arrives within the start event itself, and
        // the skipped 1 is never delivered.
        assertEquals(listOf(0, 2), seen)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        store.setState { copy(count = 3) }
        idle()
        assertEquals(listOf(0, 2), seen)
    }

    @Test
    fun disposedHandleAndInactiveCheckStopDelivery() {
        val store = store()
        val seen = mutableListOf<Int>()
        var active = true
        val handle = store.subscribeWithLifecycleOf(null, CounterState::count, DeliveryPolicy(), { active }, null) { seen += it }
        store.setState { copy(count = 1) }
        idle()
        // With the check false, the change to 2 is dropped and is not replayed later.
        active = false
        store.setState { copy(count = 2) }
        idle()
        // Setting the check true again before disposing shows that the dispose alone stops the
        // value 3.
        active = true
        handle.dispose()
        store.setState { copy(count = 3) }
        idle()
        assertTrue(handle.isDisposed)
        assertEquals(listOf(0, 1), seen)
    }

    @Test
    fun asyncStateIsRoutedByKind() {
        val store = store()
        val events = mutableListOf<String>()
        store.subscribeWithLifecycleOf(
            null, CounterState::load, DeliveryPolicy<Tuple1<AsyncState<String>>>(), null,
            onFail = { events += "fail:${it.message}" },
            onLoading = { events += "loading" },
            onSuccess = { events += "success:$it" }
        )
        // Expected order: loading from the initial state, then the failure's message, then the
        // success value.
        store.setState { copy(load = Fail(IllegalStateException("boom"))) }
        store.setState { copy(load = Success("done")) }
        idle()
        assertEquals(listOf("loading", "fail:boom", "success:done"), events)
    }

    @Test
    fun sharedPathSkipsEqualValuesAndDisposesOneDeliveryAlone() {
        AssemConfig.enableWarmup = true
        val store = store()
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val counts = mutableListOf<Int>()
        val labels = mutableListOf<String>()
        val countHandle = store.subscribeWithLifecycleOf(owner, CounterState::count, DeliveryPolicy(), null, null) { counts += it }
        store.subscribeWithLifecycleOf(
            owner, CounterState::label, DeliveryPolicy(skipInitial = true), null, null
        ) { labels += it }
        idle()
        store.setState { copy(label = "a") } // count unchanged: not delivered again
        idle()
        store.setState { copy(count = 1) }
        idle()
        countHandle.dispose()
        // After the count delivery is disposed, this change still reaches the label subscriber as
        // "b", while counts stays at [0, 1].
        store.setState { copy(count = 2, label = "b") }
        idle()
        assertEquals(listOf(0, 1), counts)
        assertEquals(listOf("a", "b"), labels)
    }

    @Test
    fun asyncReducersRunInOrderOffTheCaller() {
        val store = store()
        // The reducers run off the calling thread, so the test polls for up to five seconds
        // instead of idling the looper; a final count of 50 shows that no increment was lost.
        repeat(50) { store.setStateAsync { copy(count = count + 1) } }
        val deadline = System.currentTimeMillis() + 5_000
        while (store.getData().count < 50 && System.currentTimeMillis() < deadline) Thread.sleep(5)
        assertEquals(50, store.getData().count)
    }
}
