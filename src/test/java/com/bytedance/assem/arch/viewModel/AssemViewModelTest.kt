/*
 * Tests AssemViewModel's state handling. init takes a StateStore and a reducer over the initial
 * state, and it only takes effect on the first call. Subscribers registered on stateStore with a
 * lifecycle owner get property changes on the main looper, which is why the tests idle it before
 * asserting. AsyncState properties are split into onLoading, onFail and onSuccess callbacks. After
 * the owning activity is destroyed, nothing more is delivered.
 */
package com.bytedance.assem.arch.viewModel

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.extensions.Tuple1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AssemViewModelTest {

    /**
     * follow starts as Loading, so the first delivery to the follow subscriber is "loading".
     */
    data class ProfileState(val name: String = "", val follow: AsyncState<Boolean> = Loading()) : State

    class ProfileViewModel : AssemViewModel<ProfileState>() {
        /**
         * Counts onSubscribe calls, to show that a second init does not run it again.
         */
        var subscribed = 0

        override fun createInitialState() = ProfileState()

        override fun onSubscribe() {
            subscribed++
        }

        fun rename(name: String) = setState { copy(name = name) }

        fun follow(ok: Boolean) = setState {
            copy(follow = if (ok) Success(true) else Fail(IllegalStateException("denied")))
        }
    }

    class LegacyNamedViewModel : AssemViewModel<ProfileState>() {
        /**
         * Overrides createState rather than createInitialState. The second test shows that init
         * still takes its initial state from it.
         */
        override fun createState() = ProfileState(name = "legacy")
    }

    /**
     * Callbacks are checked only after the pending main-looper work has run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun screenViewModelGetsItsStateAndItsSubscribersTheChanges() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val vm = ViewModelProvider(activity)[ProfileViewModel::class.java]
        vm.init(StateStore()) { it.copy(name = "from arguments") }
        // This second init is ignored: subscribed stays at 1, and the name comes from the first
        // reducer.
        vm.init(StateStore()) { it.copy(name = "ignored") }
        assertEquals(1, vm.subscribed)
        assertEquals("from arguments", vm.state.name)

        val names = mutableListOf<String>()
        val follows = mutableListOf<String>()
        // The subscriber gets the name property of each state, tied to the activity's lifecycle.
        vm.stateStore.subscribeWithLifecycleOf(activity, ProfileState::name, DeliveryPolicy(), null, null) { names += it }
        vm.stateStore.subscribeWithLifecycleOf(
            activity, ProfileState::follow, DeliveryPolicy<Tuple1<AsyncState<Boolean>>>(), null,
            onFail = { follows += "failed: ${it.message}" },
            onLoading = { follows += "loading" },
            onSuccess = { follows += "following" }
        )
        vm.rename("Ada")
        vm.follow(false)
        vm.follow(true)
        idle()
        assertEquals("Ada", vm.getState().name)
        // distinct() is used because a value may be delivered more than once. The order must be
        // the initial "from arguments" followed by "Ada".
        assertEquals(listOf("from arguments", "Ada"), names.distinct())
        // Loading comes from the initial state, "failed: denied" is the Fail's exception message,
        // and "following" comes from Success(true).
        assertEquals(listOf("loading", "failed: denied", "following"), follows.distinct())

        // the activity goes: the view model is cleared and nothing more is delivered
        controller.pause().stop().destroy()
        // After the activity is destroyed, this change must not reach the name subscriber, even
        // once the looper has been idled.
        vm.rename("after")
        idle()
        assertTrue("after" !in names)
    }

    @Test
    fun initialStateMayBeWrittenUnderItsOtherName() {
        val vm = LegacyNamedViewModel()
        // The identity reducer leaves the state from createState unchanged, so the name stays
        // "legacy".
        vm.init(StateStore()) { it }
        assertEquals("legacy", vm.state.name)
    }
}
