/*
 * Builds a dialog with DialogBuilder2 holding two buttons and finds the buttons by walking the
 * shown window's view tree. It then clicks the button labelled Open and checks that its listener
 * receives index 0, the action of the first button added, wherever the layout placed it.
 */
package com.bytedance.flow.butterfly.guix.dialog.action

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.tux.button.TuxButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A dialog's buttons, laid out by their kind: each click hands its listener the button's own action. */
@RunWith(RobolectricTestRunner::class)
class ActionButtonGroupTest {

    /**
     * Walks the tree depth first and collects TuxButtons in child order; the children of a
     * TuxButton are not searched.
     */
    private fun buttons(view: View): List<TuxButton> = when (view) {
        is TuxButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aButtonThatTheLayoutMovesKeepsItsOwnAction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val clicked = mutableListOf<Int>()
        val dialog = DialogBuilder2(activity).buttonGroup {
            addButton("Open", BFDialogActionType.PRIMARY) { clicked += it.index }
            addButton("Cancel", BFDialogActionType.SECONDARY)
        }.build().show()
        // Lets the dialog's posted show and layout work run before the view tree is searched.
        ShadowLooper.idleMainLooper()

        // The button is found by its text, so the check does not depend on where the layout put
        // it; only Open has a listener.
        buttons(dialog.getDialog().window!!.decorView).single { it.text.toString() == "Open" }.performClick()
        assertEquals("the first button added has the first action", listOf(0), clicked)
    }
}
