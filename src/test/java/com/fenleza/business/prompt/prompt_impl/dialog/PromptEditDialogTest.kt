/*
 * Exercises the prompt input service's prompt edit sheets under Robolectric. Each test builds a
 * host activity, asks the service for a sheet, and drains the main looper so the fragment
 * transaction runs. It then finds the sheet by its fragment tag and drives its views. Results
 * reach the test only through the callbacks it passes in, which append to lists so both the values
 * and how many calls were made can be checked. The starting prompt is stored in the effect's
 * editable show content of a record or artwork built in the test.
 */
package com.fenleza.business.prompt.prompt_impl.dialog

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.RecordStatus
import butterfly.api.aigc.creation.kotlin.RecordType
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.show_content.kotlin.ShowContent
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.rpc.serialize.EnumValueAdapterFactory
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.dialog.dressup.DressUpPromptEditDialog
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.DateFormat
import java.util.Date

/** The prompt edit sheets that the prompt input service opens over the top page. */
@RunWith(RobolectricTestRunner::class)
class PromptEditDialogTest {
    /**
     * Looked up again on every access. The !! makes a missing registration fail the test at the
     * first use.
     */
    private val service get() = ServiceLocator.getService(PromptInoutService::class)!!

    /**
     * Builds a record with one effect holding one editable show content. The sheet's text field is
     * expected to start with that content, and the record id lets the second test reopen the sheet
     * for the same record.
     */
    private fun record(prompt: String, recordId: Long) = CreationRecord(
        recordId = recordId, recordStatus = RecordStatus.Unknown, recordType = RecordType.GroupPhoto, workId = 1,
        effects = listOf(EffectRef(id = 1, type = EffectType.TxtPortrait, name = "portrait",
            showContents = listOf(ShowContent(content = prompt, contentType = "user_promot", editable = true)))),
        useDigitalAvatar = false, creationImgs = emptyList(), createdTimeMs = 0
    )

    /**
     * Runs everything queued on Robolectric's paused main looper, so a shown dialog is attached
     * and posted callbacks have fired before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * requireDialog throws if the tagged fragment has no dialog, so a sheet that never opened
     * fails here rather than in a later null check.
     */
    private fun shownSheet(host: AppCompatActivity, tag: String) =
        (host.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).requireDialog()

    @Test
    fun aRecordsPromptEditedAndConfirmedGoesBackToTheCaller() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val confirmed = mutableListOf<Pair<String, Boolean>>()
        val dismissed = mutableListOf<Pair<Boolean, Boolean>>()
        // The confirm callback gets the text and a changed flag. The dismiss callback gets a
        // confirmed flag and a changed flag.
        service.showEditPromptDialogWithRecord(record("a cat in snow", recordId = 5), confirmCallback = { p, changed -> confirmed += p to changed },
            dismissCallback = { ok, changed -> dismissed += ok to changed })
        idle()

        val sheet = shownSheet(host, "PromptEditDialog")
        val input = sheet.findViewById<EditText>(R.id.prompt_edit_text)!!
        assertEquals("a cat in snow", input.text.toString().trim())
        input.setText("a dog in rain")
        // Clicks pass through a shared debounce flag that an earlier click in the same process may
        // have left closed.
        globalEnabled = true
        sheet.findViewById<View>(R.id.prompt_edit_confirm_bt_text)!!.performClick()
        idle()

        // Exactly one confirm, carrying the edited text with changed = true. Confirming also
        // dismisses once, as (true, true).
        assertEquals(listOf("a dog in rain" to true), confirmed)
        assertEquals(listOf(true to true), dismissed)
    }

    @Test
    fun aSheetClosedUnconfirmedKeepsItsTextForTheSameRecord() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dismissed = mutableListOf<Pair<Boolean, Boolean>>()
        service.showEditPromptDialogWithRecord(record("a cat", recordId = 6), confirmCallback = { _, _ -> },
            dismissCallback = { ok, changed -> dismissed += ok to changed })
        idle()
        shownSheet(host, "PromptEditDialog").findViewById<EditText>(R.id.prompt_edit_text)!!.setText("a cat, a hat")
        globalEnabled = true
        // Closing without confirming is reported as (false, true): not confirmed, but the text was
        // changed.
        shownSheet(host, "PromptEditDialog").findViewById<View>(R.id.prompt_edit_close_bt)!!.performClick()
        idle()
        assertEquals(listOf(false to true), dismissed)

        // The same record id and the same original prompt "a cat" are used, yet the field must
        // show the unconfirmed edit. So the sheet keeps typed text per record rather than
        // reloading the record's prompt. No dismiss callback is passed this time.
        service.showEditPromptDialogWithRecord(record("a cat", recordId = 6), confirmCallback = { _, _ -> })
        idle()
        assertEquals("a cat, a hat", shownSheet(host, "PromptEditDialog").findViewById<EditText>(R.id.prompt_edit_text)!!.text.toString().trim())
    }

    @Test
    fun theDressUpSheetHandsBackTheConfirmedOrTheAbandonedPrompt() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val selected = mutableListOf<String>()
        val cancelled = mutableListOf<String>()
        service.showDressUpPromptDialog(host.supportFragmentManager, "a red dress", "female", emptyMap(),
            onCancelCallback = { cancelled += it }, promptSelectCallback = { selected += it })
        idle()
        var sheet = shownSheet(host, "DressUpPromptEditDialog")
        val input = sheet.findViewById<EditText>(R.id.editText)!!
        assertEquals("a red dress", input.text.toString())
        input.setText("a blue coat")
        globalEnabled = true
        sheet.findViewById<View>(R.id.btnConfirm)!!.performClick()
        idle()
        assertEquals(listOf("a blue coat"), selected)
        assertEquals(emptyList<String>(), cancelled)

        // The second sheet reuses the same fragment tag. The first was dismissed by its confirm,
        // so the lookup below finds the new one.
        service.showDressUpPromptDialog(host.supportFragmentManager, "a hat", "male", emptyMap(),
            onCancelCallback = { cancelled += it }, promptSelectCallback = { selected += it })
        idle()
        sheet = shownSheet(host, "DressUpPromptEditDialog")
        globalEnabled = true
        sheet.findViewById<View>(R.id.btnCancel)!!.performClick()
        idle()
        // Only "a hat" is cancelled, and the earlier confirmed "a blue coat" is not repeated by
        // the cancel.
        assertEquals(listOf("a hat"), cancelled)
        assertEquals(listOf("a blue coat"), selected)
    }

    @Test
    fun anArtworksReferenceShowsItsDateAndUploaderAndTheSheetItsPrompt() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Epoch milliseconds. The expected date label is formatted from this same value, so the
        // check follows the JVM's default locale and time zone rather than a fixed string.
        val uploaded = 1_797_500_000_000L
        // A portrait reference (not a "Ref" likeness), as the artwork's template effects carry it.
        val artwork = GsonBuilder().registerTypeAdapterFactory(EnumValueAdapterFactory()).create().fromJson("""{"artwork_id":3,
            "resource_list":[{"resource_id":4,"type":1,"image_resource":{"image_id":4,"template":{"effect_list":[{"id":9,"type":9,
            "name":"","show_contents":[{"content":"me as an astronaut","content_type":"user_promot","editable":true}],
            "reference_images":[{"image":{"image_uri":"ref"},"degree":1,"uploader":{"user_id":7,"screen_name":"Ana"},
            "upload_time":$uploaded}]}]}}}]}""", Artwork::class.java)
        // No record is involved here. The prompt and the reference come only from the artwork's
        // template effect.
        service.showEditPromptDialogWithArtwork(artwork, showKeyboard = false, openRefSource = true, dismissCallback = { _, _ -> })
        idle()

        val sheet = shownSheet(host, "PromptEditDialog")
        assertEquals("me as an astronaut", sheet.findViewById<EditText>(R.id.prompt_edit_text)!!.text.toString().trim())
        // The uploader's screen name prefixed with @.
        assertEquals("@Ana", sheet.findViewById<TuxTextView>(R.id.inner_ref_img_user_name)!!.text.toString())
        // LONG date style in the default locale. The sheet's reference label must use the same
        // format to match.
        val date = DateFormat.getDateInstance(DateFormat.LONG, java.util.Locale.getDefault()).format(Date(uploaded))
        assertEquals("Reference, $date", sheet.findViewById<TuxTextView>(R.id.ref_img_desc)!!.text.toString().trim())
        // The sheet is laid out on the screen with the reference's info and its Generate button inside it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        for (id in listOf(R.id.ref_image_info_container, R.id.prompt_edit_confirm_bt_text)) {
            val view = sheet.findViewById<View>(id)!!
            // getLocationOnScreen fills x and y. Only y is used, so the view's bottom edge (top
            // plus height) must not pass the display height.
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            assertTrue(view.height > 0 && at[1] + view.height <= host.resources.displayMetrics.heightPixels)
        }
    }
}
