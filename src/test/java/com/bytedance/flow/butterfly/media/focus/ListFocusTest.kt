/*
 * Lays out a 900-pixel RecyclerView of six 300-pixel cards, attaches an OScrollStateHelper, and
 * lets the main looper run 300 ms of posted work. Each card records its key when its onCardAction
 * fires. With cards at 0–300, 300–600 and 600–900, the list's middle at 450 falls in card1, the
 * only card that is expected to get the action.
 */
package com.bytedance.flow.butterfly.media.focus

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The list's focus goes to the card nearest the list's middle once the list has settled. */
@RunWith(RobolectricTestRunner::class)
class ListFocusTest {

    private val focused = mutableListOf<String>()

    /**
     * An inner class so it can append to the test's focused list; key is filled in at bind time.
     */
    private inner class Card(view: View) : RecyclerView.ViewHolder(view), CardViewHolder {
        var key = ""
        override fun onCardStateChanged(contextState: CardContextState) {}
        override fun onCardAction(contextState: CardContextState, actionCallback: FocusMarker) {
            focused += key
        }
        override fun getItemKey(): String = key
    }

    @Test
    fun theCardNearestTheMiddleTakesTheFocus() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // With no item animator, no animations are queued during the layout.
            itemAnimator = null
            adapter = object : RecyclerView.Adapter<Card>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    Card(FrameLayout(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, 300) })
                override fun onBindViewHolder(holder: Card, position: Int) { holder.key = "card$position" }
                override fun getItemCount() = 6
            }
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list, FrameLayout.LayoutParams(-1, 900)) })
        // Measuring and laying out by hand places the three visible cards before the helper
        // attaches, without waiting for a layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 900)

        OScrollStateHelper().attachRecyclerView(list)
        // Advances the looper's clock by 300 ms, running delayed tasks, so the focus choice must
        // happen within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        // Only one card is acted on, not every visible card.
        assertEquals(listOf("card1"), focused)
    }
}
