/*
 * Holds the title and message settings of a dialog and turns them into a title-over-message view
 * when createView runs. The setters only record values, so they must be called before createView,
 * and later changes do not reach a view that is already built. createView inflates the layout and
 * hides the title or message part when its text is null or empty. It picks the title style from
 * whether a message exists, and fixes the height of the message scroll area when a positive limit
 * is given.
 */
package com.bytedance.flow.butterfly.guix.dialog.content

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import com.bytedance.flow.butterfly.guix.Attrs
import com.bytedance.flow.butterfly.guix.dialog.BFDialog.Companion.TitleSize
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.text.TuxLinkMovement

class TitleMessageContent(context: Context) : DialogContentBase(context) {
    var gravity: Int? = null
        private set
    var title: CharSequence? = null
        private set
    var titleSize: TitleSize? = null
        private set
    var titleLimited: Boolean = false
        private set
    var message: CharSequence? = null
        private set
    /**
     * Height limit in dp for the message scroll area; 0, the initial value, or any negative value
     * leaves the inflated height unchanged.
     */
    var messageMaxHeight: Int
        private set

    init {
        MethodCollector.i(4707)
        messageMaxHeight = 0
        MethodCollector.o(4707)
    }

    override fun createView(): View {
        val inflate = LayoutInflater.from(context)
            .inflate(Attrs.LayoutRes.dialog_title_message_content, null).apply {
                layoutParams =
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            }

        val titleView = inflate.findViewById<TuxTextView>(Attrs.IdRes.title_text_view)!!
        val messageView = inflate.findViewById<TuxTextView>(Attrs.IdRes.message_text_view)!!
        val messageScrollView = inflate.findViewById<ScrollView>(Attrs.IdRes.message_scroll_view)!!

        titleView.setTextColor(Color.BLACK)
        ViewCompat.setAccessibilityHeading(titleView, true)

        gravity?.let {
            messageView.gravity = it
        }

        // A title alone gets the small size and a title above a message gets the large one; this
        // replaces whatever setTitleSize stored earlier.
        setTitleSize(
            if (message.isNullOrEmpty()) {
                TitleSize.Small
            } else {
                TitleSize.Large
            }
        )

        if (title.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = title
            titleView.setTuxFont(
                if (titleSize == TitleSize.Small) 1095 else 1082
            )
            titleView.setTextColor(Color.parseColor("#10161A"))
            // Without the limit flag the title is capped at 3 lines; with it, the inflated line
            // setting stays.
            if (!titleLimited) {
                titleView.maxLines = 3
            }
        }

        if (message.isNullOrEmpty()) {
            messageView.visibility = View.GONE
            messageScrollView.visibility = View.GONE
        } else {
            if (messageMaxHeight > 0) {
                val layoutParams = messageScrollView.layoutParams
                // Example: a limit of 200 becomes 200 dp converted to pixels, fixing the scroll
                // area's height so that longer text scrolls inside it.
                layoutParams.height = DimensionUtils.dpToPx(messageMaxHeight)
                messageScrollView.layoutParams = layoutParams
            }

            messageView.setTuxFont(1101)
            messageView.setTextColor(Color.parseColor("#A610161A"))

            messageView.text = message

            // Plain Strings get no movement method; any other CharSequence, such as styled text
            // with spans, gets TuxLinkMovement so that its spans can receive touches.
            if (message !is String) {
                messageView.movementMethod = TuxLinkMovement
            }
        }

        return inflate
    }

    override fun setGravity(gravity: Int?) {
        this.gravity = gravity
    }

    override fun setTitle(title: CharSequence?) {
        this.title = title
    }

    override fun setTitleLimited(titleLimited: Boolean) {
        this.titleLimited = titleLimited
    }

    override fun setMessage(message: CharSequence?) {
        this.message = message
    }

    override fun setMessageMaxHeight(messageMaxHeight: Int) {
        this.messageMaxHeight = messageMaxHeight
    }

    fun setTitleSize(titleSize: TitleSize?) {
        this.titleSize = titleSize
    }
}
