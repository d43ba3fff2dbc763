/*
 * Shows a bottom-sheet notice with an optional title, an optional message, an image and a confirm
 * button. All of these are read from a Builder when the dialog is constructed. The Builder only
 * holds values: build passes it to the dialog, whose init inflates the layout and binds each view.
 * The confirm click sets dismissedByUser before dismiss, so the dismiss listener can tell a button
 * close from any other close. onStart clears the sheet background and sets the peek height to the
 * screen height.
 */
package com.fenleza.business.home.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.visible
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 图文交互的弹窗
 *
 * @property builder ImageTextNoticeDialog.Builder
 * @property dismissedByUser Boolean 是否被用户点击按钮关闭
 * @property contentView View
 */
class ImageTextNoticeDialog(private val builder: Builder) :
    BottomSheetDialog(builder.getContext2()) {

    /**
     * Set to true only by the confirm click, just before dismiss. Every other way of dismissing
     * reports false.
     */
    private var dismissedByUser = false
    private val contentView: View =
        LayoutInflater.from(context).inflate(HomeResources.LayoutIds.image_text_notice_dialog_layout, null)

    init {
        setContentView(contentView)
        // The title and message views are filled and made visible only for non-null builder
        // values. A null leaves the layout's own text and visibility.
        builder.getTitle()?.let {
            findViewById<TextView>(HomeResources.ViewIds.content_title_tv)!!.text = it
            findViewById<TextView>(HomeResources.ViewIds.content_title_tv)!!.visible()
        }
        builder.getMessage()?.let {
            findViewById<TextView>(HomeResources.ViewIds.content_title_msg)!!.text = it
            findViewById<TextView>(HomeResources.ViewIds.content_title_msg)!!.visible()
        }
        // The URL is not nullable, so setImageURI runs every time, even when setImageUrl was never
        // called.
        builder.getImageUrl().let {
            findViewById<SimpleDraweeView>(HomeResources.ViewIds.content_image_iv)!!.setImageURI(it)
        }
        findViewById<LinearLayout>(HomeResources.ViewIds.confirm_layout)?.setScaleOnTouch()
        findViewById<LinearLayout>(HomeResources.ViewIds.confirm_layout)?.setDebouncedClickListener {
            this.dismissedByUser = true
            dismiss()
        }
        // Without a button text, the layout's own label stays.
        builder.getButtonText()?.let {
            findViewById<TextView>(HomeResources.ViewIds.confirm_tv)!!.text = it
        }
    }

    /**
     * The listener fires only while the dialog is showing, so a second dismiss does not report
     * again. runCatching swallows any exception from the listener or from super.dismiss.
     */
    override fun dismiss() {
        runCatching {
            if (isShowing) {
                builder.getOnDismissListener()?.invoke(dismissedByUser)
            }
            super.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        val d = findViewById<FrameLayout>(HomeResources.ViewIds.design_bottom_sheet)
        d?.background = ColorDrawable(android.graphics.Color.TRANSPARENT)
        val behavior = BottomSheetBehavior.from(d ?: View(context))
        // A peek height equal to the screen height means the collapsed state already shows the
        // whole sheet.
        behavior.peekHeight = ScreenUtils.getScreenHeight(context)
    }

    /**
     * Collects the dialog's values through chained setters that each return the same builder.
     * Nothing is validated.
     */
    class Builder(private val context: Context) {

        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var buttonText: CharSequence? = null
        private var imageUrl: String = ""
        private var onDismissListener: (
            (dismissedByUser: Boolean) -> Unit
        )? = null

        /**
         * The dialog's superclass constructor reads the context through this getter, before the
         * dialog's own init runs.
         */
        fun getContext2(): Context = context

        fun setTitle(title: CharSequence?) = apply { this.title = title }

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun setButtonText(buttonText: CharSequence?) = apply { this.buttonText = buttonText }

        fun setImageUrl(url: String) = apply { this.imageUrl = url }

        /**
         * set dialog dismiss listener
         * @param block (dismissedByUser: Boolean) -> Unit if clicked on button, [dismissedByUser] will be true, otherwise it's false
         * @return Builder
         */
        fun setOnDismissListener(block: (dismissedByUser: Boolean) -> Unit) =
            apply {
                this.onDismissListener = block
            }

        fun getTitle() = title

        fun getMessage() = message

        fun getButtonText() = buttonText

        fun getImageUrl() = imageUrl

        fun getOnDismissListener(): ((dismissedByUser: Boolean) -> Unit)? = onDismissListener

        fun build(): ImageTextNoticeDialog {
            return ImageTextNoticeDialog(this)
        }
    }
}
