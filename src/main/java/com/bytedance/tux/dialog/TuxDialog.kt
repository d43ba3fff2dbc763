/*
 * Builds the dialog's view tree from a builder and wraps it in a platform Dialog. A FrameLayout
 * root holds the card, and the card gets four areas in a fixed order: image, caption, accessory,
 * actions. Each area is told which TuxDialog it belongs to. Show, cancel and dismiss pass straight
 * to the wrapped dialog. Listeners are wrapped so they receive this TuxDialog rather than the
 * inner one. Cancelability and touch-outside behaviour are fixed at construction.
 */
package com.bytedance.tux.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bytedance.tux.R
import com.bytedance.tux.dialog.content.MessageDialogView
import com.bytedance.tux.dialog.internal.DialogStyle
import com.bytedance.tux.dialog.internal.InternalCustomDialog
import com.bytedance.tux.dialog.internal.area.AccessoryArea
import com.bytedance.tux.dialog.internal.area.ActionArea
import com.bytedance.tux.dialog.internal.area.CaptionArea
import com.bytedance.tux.dialog.internal.area.ImageArea
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

/**
 * The design system's modal dialog: a rounded card centred over a dimmed screen, holding the
 * builder's image, caption, accessory and actions. Listeners receive this dialog.
 */
class TuxDialog internal constructor(builder: TuxDialogBuilder) : DialogInterface {
    val context: Context = builder.context

    /**
     * This must be declared before card, whose background reads its corner radius, because Kotlin
     * runs property initializers in declaration order.
     */
    val style: DialogStyle = DialogStyle.obtain(context)

    private val isCancelable = builder.isCancelable

    /** The card that holds the areas; it is what the show and hide animations move. */
    val card: LinearLayout = LinearLayout(context).apply {
        id = R.id.tux_dialog_card
        orientation = LinearLayout.VERTICAL
        // The card consumes taps, so a tap on it does not fall through to the root, whose click
        // listener may cancel the dialog.
        isClickable = true
        background = GradientDrawable().apply {
            cornerRadius = style.cornerRadius
            setColor(Color.WHITE)
        }
    }

    private val root: FrameLayout = FrameLayout(context).apply {
        // MARGIN_DP is converted with dpToPx and rounded to whole pixels. It is applied to the
        // left and right only; centre gravity places the card vertically.
        val margin = MARGIN_DP.dpToPx().roundToInt()
        addView(card, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ).apply { setMargins(margin, 0, margin, 0) })
    }

    val dialog: Dialog

    init {
        ImageArea(context).also { card.addView(it) }.setImage(this, builder.image)
        // A caption view is made only when the title or message has text. For example, a title of
        // "" with a null message passes null to the caption area.
        val caption = if (builder.title.isNullOrEmpty() && builder.message.isNullOrEmpty()) {
            null
        } else {
            MessageDialogView(context).apply {
                setTitle(builder.title)
                setMessage(builder.message)
            }
        }
        CaptionArea(context).also { card.addView(it) }.setCaption(this, caption)
        AccessoryArea(context).also { card.addView(it) }.setContent(this, builder.accessory)
        ActionArea(context).also { card.addView(it) }.setAction(this, builder.actions)

        // The areas are added to the card before the wrapping dialog is created from root and
        // card.
        dialog = InternalCustomDialog(this, root, card)
        dialog.setCancelable(isCancelable)
        // Touch-outside cancelling is wired only for a cancelable dialog, so a non-cancelable one
        // ignores the builder's outside setting.
        if (isCancelable && builder.isCanceledOnTouchOutside) {
            // A tap on the dimmed area around the card cancels the dialog.
            root.setOnClickListener { cancel() }
        }
        // Each listener is wrapped so it gets this TuxDialog as its DialogInterface, not the inner
        // Dialog.
        builder.onDismissListener?.let { listener -> dialog.setOnDismissListener { listener.onDismiss(this) } }
        builder.onCancelListener?.let { listener -> dialog.setOnCancelListener { listener.onCancel(this) } }
        builder.onShowListener?.let { listener -> dialog.setOnShowListener { listener.onShow(this) } }
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    fun show(): TuxDialog {
        dialog.show()
        return this
    }

    override fun cancel() {
        dialog.cancel()
    }

    override fun dismiss() {
        dialog.dismiss()
    }

    /** The root view set as the dialog window's content. */
    fun getContentView(): View = root

    private companion object {
        const val MARGIN_DP = 40
    }
}
