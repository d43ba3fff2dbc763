/*
 * Builds the body of a message dialog from a title and a message, each stored by a setter and read
 * once when createView inflates the layout. Which of the two is empty picks one of four layouts:
 * nothing shown, message alone, title alone, or title plus message with an optional height cap on
 * the scrolling message area. Any text that is not a plain String gets TuxLinkMovement so its
 * spans can take taps. Call setTitle and setMessage before createView, because a view that already
 * exists does not see later changes.
 */
package com.bytedance.tux.dialog.content

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.R
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.text.TuxLinkMovement

class MessageDialogView(context: Context) : DialogContentBase(context) {
    var title: CharSequence? = null
        private set
    var message: CharSequence? = null
        private set
    /** If not null, [TextView.setGravity] is used to setup the text gravity.  */
    var gravity: Int? = null
        private set
    /** Line spacing multiplier applied to the message text. */
    var lineSpacingMultiplier = 1f
        private set
    /**
     * Height cap in dp for the message scroll area. A value of 0 or less keeps the layout's own
     * height, and the cap is applied only when a title is also set.
     */
    var maxMessageHeight = 0
        private set

    override fun setTitle(title: CharSequence?) {
        this.title = title
    }

    override fun createView(): View {
        @SuppressLint("InflateParams") val root = LayoutInflater.from(context)
            .inflate(R.layout.dialog_message_content, null)
        // Inflating with a null parent drops the XML root's layout params, so they are set here:
        // full width, with height wrapping the content.
        root.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val txtTitle = root.findViewById<TuxTextView>(R.id.dialog_title)!!
        val txtMessage = root.findViewById<TuxTextView>(R.id.dialog_message)!!
        // Keeps the layout's existing extra spacing and replaces only the multiplier. The default
        // of 1f leaves the spacing unchanged.
        txtMessage.setLineSpacing(txtMessage.lineSpacingExtra, lineSpacingMultiplier)
        txtTitle.setTextColor(style.textColor)
        ViewCompat.setAccessibilityHeading(txtTitle, true)

        // A null gravity leaves the gravity from the layout in place.
        gravity?.let {
            txtMessage.gravity = it
        }
        if (title.isNullOrEmpty()) { // Title is not set, then title gone
            txtTitle.visibility = View.GONE
            if (message.isNullOrEmpty()) { // Message is also not set, then content also gone
                txtMessage.visibility = View.GONE
                // The scroll container is hidden too, so no empty scroll area takes up space in
                // the dialog.
                root.findViewById<ScrollView>(R.id.dialog_message_scroll)!!.visibility = View.GONE
            } else { // Message is set, then setup the Message
                txtMessage.setTuxFont(style.iconTint)
                // A message shown without a title uses the primary textColor. With a title, the
                // message uses secondaryTextColor instead.
                txtMessage.setTextColor(style.textColor)
                txtMessage.text = message
                // Only a plain String skips link movement. A Spanned or any other CharSequence
                // gets TuxLinkMovement so that link spans respond to taps.
                if (message !is String) {
                    txtMessage.movementMethod = TuxLinkMovement
                }
            }
        } else { // Title is set
            txtTitle.setTuxFont(style.iconSize)
            txtTitle.text = title
            if (title !is String) {
                txtTitle.movementMethod = TuxLinkMovement
            }
            if (message.isNullOrEmpty()) {  // Title is set, but Message is not
                txtMessage.visibility = View.GONE
                root.findViewById<ScrollView>(R.id.dialog_message_scroll)!!.visibility = View.GONE
            } else { // Title is set, then setup the Message
                // Example: with maxMessageHeight = 120, the scroll view's height becomes
                // 120.dpToPx() truncated to Int, and a longer message scrolls inside it. With 0,
                // this block is skipped.
                if (maxMessageHeight > 0) {
                    val params =
                        root.findViewById<ScrollView>(R.id.dialog_message_scroll)!!.layoutParams
                    params.height = maxMessageHeight.dpToPx().toInt()
                    // The params object is changed in place and then assigned back, because
                    // setting layoutParams makes the view request a new layout.
                    root.findViewById<ScrollView>(R.id.dialog_message_scroll)!!.layoutParams = params
                }
                txtMessage.setTuxFont(style.iconMargin)
                txtMessage.setTextColor(style.secondaryTextColor)
                txtMessage.text = message
                if (message !is String) {
                    txtMessage.movementMethod = TuxLinkMovement
                }
            }
        }
        // These run after every branch, so the title is bold at size 17 even when it is hidden.
        txtTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        txtTitle.setTuxTextSize(17.toFloat())
        return root
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
    }
}
