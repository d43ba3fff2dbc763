/*
 * Sets text on an EmojiTuxTextView and reads back the resulting Spanned. Exactly one EmojiSpan
 * must cover "[e3]", while the characters themselves stay unchanged.
 */
package com.bytedance.flow.butterfly.input

import android.text.Spanned
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.flow.butterfly.input.emoji.EmojiSpan
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A text view shows each emoji name the app knows ("[e3]") as its picture, and leaves other brackets as text. */
@RunWith(RobolectricTestRunner::class)
class EmojiTextTest {

    @Test
    fun aKnownEmojiNameShowsAsItsPicture() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = EmojiTuxTextView(activity, null)

        view.text = "hi [e3] and [nope]"

        val text = view.text as Spanned
        val spans = text.getSpans(0, text.length, EmojiSpan::class.java)
        // "[nope]" is not a known name, so it gets no span.
        assertEquals(1, spans.size)
        // In "hi [e3] and [nope]" the span starts at index 3, the '[', and ends at 7, just past
        // the ']', so it covers all four characters.
        assertEquals(3, text.getSpanStart(spans[0]))
        assertEquals(7, text.getSpanEnd(spans[0]))
        assertEquals("hi [e3] and [nope]", text.toString())
    }
}
