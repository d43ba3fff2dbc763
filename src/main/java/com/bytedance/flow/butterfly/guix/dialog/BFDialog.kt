/*
 * Builds a modal dialog from a DialogBuilder2: a white rounded card is centred, with side margins,
 * inside a full-screen frame. The card is filled top to bottom with an optional close button and
 * then the builder's image, caption, accessory and action areas. Each area is given this wrapper,
 * so its listeners act on this dialog. The frame and card are handed to InternalCustomDialog,
 * which getDialog returns, and the builder's cancel flags decide whether taps around the card
 * close it.
 */
package com.bytedance.flow.butterfly.guix.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.flow.butterfly.guix.dialog.internal.AbstractDialogWrapper
import com.bytedance.flow.butterfly.guix.dialog.internal.InternalCustomDialog
import com.bytedance.flow.butterfly.guix.dialog.internal.area.AccessoryArea
import com.bytedance.flow.butterfly.guix.dialog.internal.area.ActionArea
import com.bytedance.flow.butterfly.guix.dialog.internal.area.CaptionArea
import com.bytedance.flow.butterfly.guix.dialog.internal.area.ImageArea
import com.bytedance.flow.butterfly.util2.DimensionUtils

/**
 * The app's modal dialog: a rounded card centred over the dimmed screen, holding the builder's
 * image, caption, accessory and actions. Listeners receive this dialog.
 */
class BFDialog(builder: DialogBuilder2) : AbstractDialogWrapper<DialogBuilder2>(builder) {

    val dimAmount = DIM_AMOUNT

    /** The theme the builder lays over the dialog's (0: none). */
    val style = builder.style

    /**
     * Because the card is clickable, it consumes its own taps, so a tap inside it never falls
     * through to the root's cancel listener set below.
     */
    private val card = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        isClickable = true
        background = GradientDrawable().apply {
            cornerRadius = DimensionUtils.dpToPxFloat(16)
            setColor(Color.WHITE)
        }
    }

    private val root = FrameLayout(context).apply {
        // A 40 dp margin on each side keeps the full-width card off the screen edges; on a 1080 px
        // screen at 3x density that leaves an 840 px card.
        val margin = DimensionUtils.dpToPx(MARGIN_DP)
        addView(card, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ).apply { setMargins(margin, 0, margin, 0) })
    }

    private val dialog: InternalCustomDialog

    /** The key of what closed the dialog: "button_close" for the close button, else null. */
    private var clickedKey: String? = null

    fun getClickedKey(): String? = clickedKey

    init {
        if (builder.closeButtonVisible) {
            TextView(context).apply {
                text = "\u2715"
                contentDescription = KEY_CLOSE
                textSize = 18f
                setTextColor(Color.GRAY)
                val pad = DimensionUtils.dpToPx(12)
                setPadding(pad, pad, pad, 0)
                setOnClickListener {
                    // The key is set before dismiss() runs, so it is already in place during the
                    // dismissal; any other way of closing leaves it null.
                    clickedKey = KEY_CLOSE
                    dismiss()
                }
                card.addView(this, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.END })
            }
        }
        // The areas are added after the close button and in this order, so the card stacks image,
        // caption, accessory and actions from top to bottom.
        ImageArea(context).also { card.addView(it) }.setImage(this, builder.image)
        CaptionArea(context).also { card.addView(it) }.setCaption(this, builder.caption)
        AccessoryArea(context).also { card.addView(it) }.setAccessory(this, builder.accessory)
        ActionArea(context).also { card.addView(it) }.setAction(this, builder.action)

        dialog = InternalCustomDialog(this, root, card)
        val cancelable = builder.isCancelable()
        dialog.setCancelable(cancelable)
        // Cancelling by tapping outside also needs the dialog to be cancelable: a non-cancelable
        // builder leaves the root without a listener, whatever canceledOnTouchOutside says.
        if (cancelable && builder.canceledOnTouchOutside) {
            // A tap on the dimmed area around the card cancels the dialog.
            root.setOnClickListener { cancel() }
        }
        initialize()
    }

    override fun getDialog(): Dialog = dialog

    val isShowing: Boolean
        get() = dialog.isShowing

    fun show(): BFDialog {
        showDialog()
        return this
    }

    companion object {
        private const val DIM_AMOUNT = 0.5f
        private const val MARGIN_DP = 40
        private const val KEY_CLOSE = "button_close"

        enum class TitleSize {
            Small,
            Large
        }
    }
}
