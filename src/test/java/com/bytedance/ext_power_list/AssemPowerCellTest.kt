/*
 * Checks that a list's recycled cells create assems that show the card bound to them. It also
 * checks that a content assem mounted inside a cell finds an ability the cell's own assem
 * provides. The helper idles the main looper, then measures and lays out the list at 400 by 2000
 * pixels. After that its children exist and their texts can be read in order.
 */
package com.bytedance.ext_power_list

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.reused.ItemCollector
import com.bytedance.assem.arch.reused.ReusedUIContentAssem
import com.bytedance.assem.arch.reused.ReusedUISlotAssem
import com.bytedance.assem.provider.AbilityComponent
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.model.CellModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

data class Card(val id: Int) : CellModel {
    /**
     * Cards count as the same item only when their ids match, so the rebind below is a set of new
     * items.
     */
    override fun areItemTheSame(other: CellModel) = other is Card && other.id == id
}

/** A recycled cell's assem that shows the id of the card bound to it. */
class CardAssem : ReusedUISlotAssem<CardAssem>(), ItemCollector<Card> {
    /**
     * Null until the view exists, so a bind before that shows nothing.
     */
    private var text: TextView? = null

    /**
     * This layout's root is a TextView, which the cast below and the texts helper depend on.
     */
    override fun getLayoutId(): Int = android.R.layout.simple_list_item_1

    override fun onViewCreated(view: View) {
        text = view as TextView
    }

    override fun add2(item: Card) {
        text?.text = "card ${item.id}"
    }
}

class CardCell : AssemPowerCell<Card>() {
    /**
     * Each cell makes its own assem.
     */
    override fun createAssem(): ReusedUISlotAssem<*> = CardAssem()
}

interface CardAbility : AbilityComponent {
    val label: String
}

/** As the detail page's cell: an ability of its own, and a content assem mounted on its view. */
class FramedCardAssem : ReusedUISlotAssem<FramedCardAssem>(), ItemCollector<Card>, CardAbility {
    /**
     * The cell's assem serves as the ability itself, so lookups through its scope can find it.
     */
    override val label = "framed"

    override fun getLayoutId(): Int = android.R.layout.simple_list_item_1

    override fun onViewCreated(view: View) {
        assemble {
            reusedUiContentAssem(this@FramedCardAssem) {
                setAssemClass(CardTextAssem::class)
                // text1 is the id of the layout's root TextView, so the content assem mounts on
                // the cell's whole view.
                position = android.R.id.text1
            }
        }
    }

    override fun add2(item: Card) {}
}

/** As the detail's resource pager: it looks the cell's ability up as it mounts. */
class CardTextAssem : ReusedUIContentAssem<CardTextAssem>(), ItemCollector<Card> {
    override fun onViewCreated(view: View) {
        (view as TextView).text =
            AssemProviderUtils.getAbility(AssemProviderUtils.getAssemScope(this), CardAbility::class.java, null)?.label
    }

    override fun add2(item: Card) {}
}

class FramedCardCell : AssemPowerCell<Card>() {
    override fun createAssem(): ReusedUISlotAssem<*> = FramedCardAssem()
}

@RunWith(RobolectricTestRunner::class)
class AssemPowerCellTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun texts(list: PowerList): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        // Exact specs give the list a fixed size, so one layout pass binds every card at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 2000)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun eachBoundCardReachesItsCellsAssemAndARebindShowsTheNewCard() {
        val list = PowerList(activity).also {
            it.register(CardCell::class.java)
            // Without an item animator, replaced children are not kept around for an animation, so
            // the child count matches the items.
            it.itemAnimator = null
            activity.setContentView(FrameLayout(activity).apply { addView(it, 400, 2000) })
        }
        list.state.setItems(listOf(Card(1), Card(2)))
        // Both cards fit in the 2000-pixel height, so each one gets a child.
        assertEquals(listOf("card 1", "card 2"), texts(list))

        // The cells' assems stay mounted; the new items reach them through the cells' proxies.
        list.state.setItems(listOf(Card(3), Card(4)))
        assertEquals(listOf("card 3", "card 4"), texts(list))
    }

    @Test
    fun aCellsContentAssemFindsTheCellsAbilityAsItMounts() {
        val list = PowerList(activity).also {
            it.register(FramedCardCell::class.java)
            activity.setContentView(FrameLayout(activity).apply { addView(it, 400, 2000) })
        }
        list.state.setItems(listOf(Card(1)))
        assertEquals(listOf("framed"), texts(list))
    }
}
