/*
 * Robolectric tests for the Tux dialog and bottom sheets: a TuxDialogBuilder dialog, a BaseSheet
 * subclass, a TuxSheet hosting a fragment, and a TuxActionSheet. Each test builds a fresh activity
 * and shows the component. It then idles the main looper so that the posted show, hide and
 * fragment transactions run. Finally it inspects the view tree with texts() and findText(), and a
 * test that clicks idles again before checking whether the window is still showing.
 */
package com.bytedance.tux

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bytedance.tux.dialog.TuxDialog
import com.bytedance.tux.dialog.TuxDialogBuilder
import com.bytedance.tux.dialog.actions.actionGroup
import com.bytedance.tux.sheet.BaseSheet
import com.bytedance.tux.sheet.actionsheet.TuxActionSheet
import com.bytedance.tux.sheet.sheet.TuxSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TuxDialogAndSheetTest {

    /**
     * Robolectric's main looper runs posted tasks only when idled, so show, dismiss and animation
     * callbacks take effect only after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun activity(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Walks the tree depth-first and collects the text of each TextView in child order; the action
     * sheet test relies on that order.
     */
    private fun View.texts(): List<CharSequence> =
        if (this is TextView) listOf(text) else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else emptyList()

    /**
     * Returns the first TextView, in depth-first order, whose whole text equals the given string,
     * or null if none does.
     */
    private fun View.findText(text: String): TextView? =
        if (this is TextView && this.text.toString() == text) this
        else if (this is ViewGroup) (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) } else null

    @Test
    fun dialogShowsItsCaptionAndActionsAndAClickDismissesThenActs() {
        val activity = activity()
        val events = mutableListOf<String>()
        // events records the order of the action callback and the dismiss listener.
        val dialog: TuxDialog = TuxDialogBuilder(activity)
            .title("Allow access")
            .message("Photos are needed to save the picture.")
            .setOnDismissListener(DialogInterface.OnDismissListener { events += "dismissed" })
            .actionGroup {
                addSecondaryAction("Cancel") { events += "cancel" }
                addPrimaryAction("Settings") { events += "settings" }
            }
            .build()
        dialog.show()
        idle()
        assertTrue(dialog.isShowing)
        val texts = dialog.getContentView().texts().map { it.toString() }
        assertTrue(texts.containsAll(listOf("Allow access", "Photos are needed to save the picture.", "Cancel", "Settings")))

        // Right after the click only the action has run; the dismiss listener waits for the hide
        // that the next idle runs.
        dialog.getContentView().findText("Settings")!!.performClick()
        assertEquals(listOf("settings"), events)
        idle() // the hide animation runs before the window goes
        assertFalse(dialog.isShowing)
        assertEquals(listOf("settings", "dismissed"), events)
    }

    @Test
    fun dialogWithOnlyATitleHidesTheMessageAndATapOutsideCancels() {
        val activity = activity()
        var canceled = false
        // show() returns the dialog, which is why the chain can end with it.
        val dialog = TuxDialogBuilder(activity)
            .title("Only a title")
            .setOnCancelListener(DialogInterface.OnCancelListener { canceled = true })
            .build()
            .show()
        idle()
        // With no message set, the message view is hidden rather than left empty.
        val message = dialog.getContentView().findViewById<View>(R.id.dialog_message)!!
        assertEquals(View.GONE, message.visibility)
        // A click on the content view's root is treated as a tap outside the card, which cancels a
        // cancelable dialog.
        dialog.getContentView().performClick()
        idle()
        assertTrue(canceled)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun nonCancelableDialogStaysOnATapOutside() {
        // With setCancelable(false), the same click leaves the dialog showing.
        val dialog = TuxDialogBuilder(activity()).title("Stay").setCancelable(false).build().show()
        idle()
        dialog.getContentView().performClick()
        idle()
        assertTrue(dialog.isShowing)
    }

    class TextSheet : BaseSheet() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply { text = "Sheet content" }
    }

    @Test
    fun sheetShowsItsContentInABottomSheetAndDismisses() {
        val activity = activity()
        val sheet = TextSheet()
        sheet.show(activity.supportFragmentManager, "sheet")
        idle()
        // The dialog exists only after the show transaction has run, which is why idle comes
        // first.
        val dialog = sheet.dialog
        assertTrue(dialog is BottomSheetDialog)
        assertTrue(dialog!!.isShowing)
        // design_bottom_sheet is the Material container that holds the sheet's own view.
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        assertNotNull(bottomSheet!!.findText("Sheet content"))
        // the sheet's rounded background is put on the bottom sheet container
        assertNotNull(bottomSheet.background)

        sheet.dismiss()
        idle()
        assertFalse(dialog.isShowing)
        // After dismiss, the fragment is also removed from the manager.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("sheet") == null)
    }

    class ContentFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply { text = "Fragment content" }
    }

    @Test
    fun tuxSheetShowsAFragmentThatCanDismissItsSheet() {
        val activity = activity()
        val content = ContentFragment()
        // The builder takes the content fragment and TuxSheet places it inside its bottom sheet.
        val sheet = TuxSheet.Builder().setFragment(content).build()
        sheet.show(activity.supportFragmentManager, "tuxSheet")
        idle()
        val dialog = sheet.dialog!!
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!.findText("Fragment content"))

        // dismiss is given the content fragment, not the sheet, and closes the sheet that hosts
        // it.
        TuxSheet.dismiss(content)
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("tuxSheet") == null)
    }

    @Test
    fun actionSheetRunsAnEnabledActionAfterClosingAndIgnoresADisabledOne() {
        val activity = activity()
        val ran = mutableListOf<String>()
        val sheet = TuxActionSheet.Builder()
            .actions(
                TuxActionSheet.Action().title("Delete", true).style(TuxActionSheet.STYLE_DESTRUCTIVE).onClick { ran += "delete" },
                TuxActionSheet.Action().title("Report").enabled(false).onClick { ran += "report" },
            )
            .cancelText("Cancel")
            .build()
        sheet.show(activity.supportFragmentManager, "actions")
        idle()
        val dialog = sheet.dialog!!
        val content = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        // The cancel text is laid out after the actions, in the order they were given.
        assertEquals(listOf("Delete", "Report", "Cancel"), content.texts().map { it.toString() })

        // Clicking a disabled action neither closes the sheet nor runs its handler.
        content.findText("Report")!!.performClick()
        idle()
        assertTrue(dialog.isShowing)
        content.findText("Delete")!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        // Once the looper is idle the sheet is closed, and only the enabled action's handler has
        // run.
        assertEquals(listOf("delete"), ran)
    }
}
