package com.bytedance.flow.butterfly.guix.dialog

import android.content.Context
import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.bytedance.flow.butterfly.guix.dialog.accessory.AccessoryContent
import com.bytedance.flow.butterfly.guix.dialog.action.ActionContent
import com.bytedance.flow.butterfly.guix.dialog.content.DialogContentBase
import com.bytedance.flow.butterfly.guix.dialog.content.TitleMessageContent
import com.bytedance.flow.butterfly.guix.dialog.icon.ColoredDialogContent
import com.bytedance.flow.butterfly.guix.dialog.icon.TintedIconDialogContent
import com.bytedance.flow.butterfly.guix.dialog.internal.AbstractDialogBuilder
import com.bytedance.flow.butterfly.guix.dialog.internal.DialogViewProvider

/**
 * Builds a [BFDialog] from its parts, top to bottom: an image, the title and message, an
 * accessory view and the action buttons.
 */
class DialogBuilder2(context: Context) : AbstractDialogBuilder<DialogBuilder2, BFDialog>(context) {
    var image: ColoredDialogContent? = null
        private set
    var caption: DialogContentBase = TitleMessageContent(context)
        private set
    var accessory: AccessoryContent? = null
        private set
    var action: ActionContent? = null
        private set
    var canceledOnTouchOutside = true
        private set
    @StyleRes
    var style: Int = 0
        private set
    var closeButtonVisible = false
        private set

    override fun setTitle(title: CharSequence?, titleFlag: Boolean?): DialogBuilder2 {
        super.setTitle(title, titleFlag)
        caption.setTitle(title)
        caption.setTitleLimited(titleFlag ?: false)
        return this
    }

    override fun setMessage(message: CharSequence?): DialogBuilder2 {
        super.setMessage(message)
        caption.setMessage(message)
        return this
    }

    fun setMessageSpan(message: CharSequence?): DialogBuilder2 = setMessage(message)

    /** The most height, in dp, that the message takes before it scrolls. */
    fun setContentHeight(height: Int): DialogBuilder2 {
        caption.setMessageMaxHeight(height)
        return this
    }

    fun setGravity(gravity: Int?): DialogBuilder2 {
        caption.setGravity(gravity)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): DialogBuilder2 {
        canceledOnTouchOutside = cancel
        return this
    }

    /** Puts the content in the area its kind belongs to, replacing what was there. */
    fun addContent(content: DialogViewProvider): DialogBuilder2 {
        when (content) {
            is ActionContent -> action = content
            is AccessoryContent -> accessory = content
            is ColoredDialogContent -> image = content
            is DialogContentBase -> caption = content
        }
        return this
    }

    /** Puts the icon in the image area at the top. */
    fun setIcon(@DrawableRes iconRes: Int): DialogBuilder2 =
        addContent(TintedIconDialogContent(context, iconRes, null, Color.TRANSPARENT))

    /** A theme laid over the dialog's own (0: none). */
    fun withStyle(@StyleRes style: Int): DialogBuilder2 {
        this.style = style
        return this
    }

    /** A close button at the card's top end; a tap dismisses with the clicked key "button_close". */
    fun setCloseButtonVisible(visible: Boolean): DialogBuilder2 {
        closeButtonVisible = visible
        return this
    }

    fun build(): BFDialog = BFDialog(this)
}
