/*
 * Tests how the assemble DSL builds assems into activities and fragments. hierarchyData entries
 * put named data in the container's dataStore, and uiContentAssem or uiSlotAssem entries bind an
 * assem class to a container view id. Assembler.of(activity).supervisorOf(host) returns the host's
 * supervisor, whose assems list follows the order of declaration. The tests check view binding,
 * data lookup, lifecycle callbacks, view models and abilities shared through the host, and that
 * destroying the host clears everything.
 */
package com.bytedance.assem.arch.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.provider.providerScope
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.view.UISlotAssem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssemblerTest {

    /**
     * Looked up in the container's dataStore by its class together with the name given in setName.
     */
    class TitleData(val title: String) : AssemHierarchyData

    /**
     * Records onCleared, so a test can see that the assem's own ViewModelStore was cleared when
     * the host was destroyed.
     */
    class CountingViewModel : ViewModel() {
        var cleared = false
        override fun onCleared() {
            cleared = true
        }
    }

    /**
     * Appends to events in each lifecycle callback. In the screen test the expected order is
     * create, view, resume, and destroy comes last.
     */
    class TitleAssem : UIContentAssem() {
        val events = mutableListOf<String>()
        var view: View? = null
        lateinit var vm: CountingViewModel

        override fun onCreate() {
            events += "create"
            // The assem itself is used as the ViewModelStoreOwner, so this view model lives in the
            // assem's own store, not the activity's.
            vm = ViewModelProvider(this)[CountingViewModel::class.java]
        }

        override fun onViewCreated(view: View) {
            super.onViewCreated(view)
            this.view = view
            // The name must match the setName("title") used in assemble, or no data is found.
            val data = getContainer().dataStore.find(TitleData::class.java, "title")
            (view as TextView).text = data.title
            events += "view"
        }

        override fun onResume() {
            events += "resume"
        }

        override fun onDestroy() {
            events += "destroy"
        }
    }

    class SlotAssem : UISlotAssem() {
        var view: View? = null
        /**
         * A slot assem inflates this layout into its container. The screen test checks the
         * inflated view's parent.
         */
        override fun getLayoutId(): Int = android.R.layout.simple_list_item_1

        override fun onViewCreated(view: View) {
            super.onViewCreated(view)
            this.view = view
        }
    }

    interface GreetingAbility {
        fun greeting(): String
    }

    data class CountState(val count: Int = 0) : State

    /**
     * add goes through setState with copy. Starting from CountState's default of 0, one call gives
     * count 1.
     */
    class CountViewModel : AssemViewModel<CountState>() {
        override fun createInitialState() = CountState()
        fun add() = setState { copy(count = count + 1) }
    }

    class GreetingAssem : UIContentAssem(), GreetingAbility {
        /**
         * Activity scope: ReaderAssem's vm with the same scope resolves to this same instance.
         */
        val vm by assemViewModel<CountState, CountViewModel>(scope = AssemVMScope.Activity)

        override fun onCreate() {
            // Registered with no tag, so lookups with a null tag find it and a lookup tagged
            // "other" does not.
            AssemProviderUtils.registerAbility(AssemProviderUtils.getProvider(this), this, GreetingAbility::class.java)
        }

        /**
         * Reads the live state each time it is called, so after one add through any holder of the
         * shared view model it returns "Hello 1".
         */
        override fun greeting() = "Hello ${vm.state.count}"
    }

    class ReaderAssem : UISlotAssem() {
        val vm by assemViewModel<CountState, CountViewModel>(scope = AssemVMScope.Activity)
        /**
         * Assem scope: a separate instance from vm, even though the class is the same.
         */
        val own by assemViewModel<CountState, CountViewModel>(scope = AssemVMScope.Assem)

        /**
         * Returns null when no GreetingAbility is registered in the assem's ability scope.
         */
        fun read(): String? =
            AssemProviderUtils.getAbility(AssemProviderUtils.abilityScope(this), GreetingAbility::class.java, null)?.greeting()
    }

    /** As the publish page's topic sheet: it assembles in onCreateView, before it has its view. */
    class SheetFragment : Fragment() {
        /**
         * assemble runs here, while the fragment's getView() is still null, so the assem's
         * container cannot be resolved yet at this point.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // The TextView gets the same id that containerId names below, and it is the view
            // TitleAssem later receives.
            val view = FrameLayout(requireContext()).apply { addView(TextView(context).apply { id = 0x7f0a0001 }) }
            assemble {
                hierarchyData<TitleData>(this@SheetFragment) {
                    data = TitleData("Topics")
                    setName("title")
                }
                uiContentAssem(this@SheetFragment) {
                    assemClass(TitleAssem::class)
                    containerId(0x7f0a0001)
                }
            }
            return view
        }
    }

    @Test
    fun aFragmentAssembledBeforeItHasItsViewGivesItsAssemsTheirViews() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SheetFragment()
        // commitNow runs onCreateView synchronously, so the assemble inside it has finished before
        // the supervisor is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The fragment has its own supervisor, separate from the activity's, and its only assem is
        // the TitleAssem.
        val assem = Assembler.of(activity).supervisorOf(fragment)!!.assems[0] as TitleAssem
        assertEquals("Topics", (assem.view as TextView).text.toString())
    }

    @Test
    fun screenAssemsShareAbilitiesAndViewModelsThroughTheirHost() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply {
            addView(FrameLayout(activity).apply { id = 0x7f0a0001 })
            addView(FrameLayout(activity).apply { id = 0x7f0a0002 })
        })
        activity.assemble {
            uiContentAssem(activity) {
                assemClass(GreetingAssem::class)
                containerId(0x7f0a0001)
            }
            uiSlotAssem(activity) {
                assemClass(ReaderAssem::class)
                containerId(0x7f0a0002)
            }
        }
        // assems follows declaration order: index 0 is the GreetingAssem and index 1 is the
        // ReaderAssem.
        val assems = Assembler.of(activity).supervisorOf(activity)!!.assems
        val greeting = assems[0] as GreetingAssem
        val reader = assems[1] as ReaderAssem

        // One view model in the activity's store for both; the assem's own is another.
        assertSame(greeting.vm, reader.vm)
        assertTrue(reader.own !== reader.vm)
        // The count is raised through reader's vm and read by GreetingAssem through its own vm: 0
        // + 1 gives "Hello 1", which proves the instance is shared.
        reader.vm.add()
        assertEquals("Hello 1", reader.read())
        // A lookup at the activity's provider scope returns the same GreetingAssem instance that
        // registered itself.
        assertSame(greeting, AssemProviderUtils.getAbility(activity.providerScope(), GreetingAbility::class.java, null))
        // Another tag, or no registration, finds nothing.
        assertEquals(null, AssemProviderUtils.getAbility(activity.providerScope(), GreetingAbility::class.java, "other"))
        // After the ability is unregistered, the reader's lookup in its ability scope finds
        // nothing.
        AssemProviderUtils.unregisterAbility(activity.providerScope(), GreetingAbility::class.java)
        assertEquals(null, reader.read())
    }

    @Test
    fun screenAssemsGetTheirViewsDataAndLifecycle() {
        // The controller is kept so the activity can be driven through pause, stop and destroy at
        // the end.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        // The content container is the TextView itself, so TitleAssem's view is this exact object
        // and its title text is set on it.
        val title = TextView(activity).apply { id = 0x7f0a0001 }
        val slot = FrameLayout(activity).apply { id = 0x7f0a0002 }
        activity.setContentView(FrameLayout(activity).apply { addView(title); addView(slot) })

        activity.assemble {
            hierarchyData<TitleData>(activity) {
                data = TitleData("Hello")
                setName("title")
            }
            uiContentAssem(activity) {
                assemClass(TitleAssem::class)
                containerId(0x7f0a0001)
            }
            uiSlotAssem(activity) {
                assemClass(SlotAssem::class)
                containerId(0x7f0a0002)
            }
        }

        val supervisor = Assembler.of(activity).supervisorOf(activity)!!
        assertEquals(2, supervisor.assems.size)
        val assem = supervisor.assems[0] as TitleAssem
        assertSame(title, assem.view)
        assertEquals("Hello", title.text.toString())
        // The list must match exactly: onCreate comes before onViewCreated, resume follows, and
        // nothing is called twice.
        assertEquals(listOf("create", "view", "resume"), assem.events)
        // The activity was already resumed by setup() before assemble ran, so the assem's
        // lifecycle catches up to RESUMED.
        assertEquals(Lifecycle.State.RESUMED, assem.lifecycle.currentState)
        // The slot assem inflated its layout into the slot.
        val slotAssem = supervisor.assems[1] as SlotAssem
        assertSame(slot, slotAssem.view!!.parent)

        // Assembling again for the same host keeps the one supervisor.
        activity.assemble { }
        assertSame(supervisor, Assembler.of(activity).supervisorOf(activity))

        // Destroying the host must end the assem's lifecycle, clear its own view models and drop
        // the supervisor, which the four checks below cover.
        controller.pause().stop().destroy()
        assertEquals("destroy", assem.events.last())
        assertEquals(Lifecycle.State.DESTROYED, assem.lifecycle.currentState)
        assertTrue(assem.vm.cleared)
        // Once the host is destroyed its supervisor is removed, so supervisorOf gives null for
        // that activity.
        assertEquals(null, Assembler.of(activity).supervisorOf(activity))
    }
}
