package com.bytedance.tux.dialog

import android.app.Dialog
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Binds a dialog to its host: the dialog is dismissed when the host activity is destroyed, so it
 * never outlives its window, and its window's navigation bar takes the colour the dialog asks for.
 */
object DialogLifecycleBinder {

    @JvmStatic
    fun bind(activity: FragmentActivity, dialog: Dialog): Binder = Binder(activity, { dialog })

    /** An activity shown as a dialog: the binder sets up the activity's own window. */
    @JvmStatic
    fun from(activity: FragmentActivity): Binder = Binder(activity, { null }, ownWindow = activity.window)

    /**
     * A dialog fragment's dialog; [fixed] is true for a sheet that cannot be dragged.
     */
    @JvmStatic
    @JvmOverloads
    fun bind(fragment: DialogFragment, fixed: Boolean = false): Binder =
        Binder(fragment.activity, { fragment.dialog }, fixed)

    class Binder internal constructor(
        private val activity: FragmentActivity?,
        private val dialog: () -> Dialog?,
        val fixed: Boolean = false,
        private val ownWindow: Window? = null
    ) {
        private var observe = false

        @ColorInt
        private var color: Int? = null
        private var drawsSystemBars = false
        private var height: Int? = null
        private var windowWidth: Int? = null
        private var expand = false
        private var gravity = -1
        private var windowAnimations: Int? = null

        fun getBinder(): Binder = this

        fun getBuilder(): Binder = this

        private var resize: Boolean? = null
        private var dim = true
        private var peekHeight = -1

        /** Whether the window shrinks over the keyboard (else the keyboard covers it). */
        fun setResizeWhenKeyboardShow(resize: Boolean): Binder = apply { this.resize = resize }

        /** Whether the content behind the window is dimmed. */
        fun setDimEnabled(enabled: Boolean): Binder = apply { dim = enabled }

        /** A sheet's collapsed height; -1 keeps the sheet's own. */
        fun setPeekHeight(height: Int): Binder = apply { peekHeight = height }

        /** Whether back closes the dialog (an activity window closes on back anyway). */
        fun setDismissOnBack(dismiss: Boolean): Binder = apply { dialog()?.setCancelable(dismiss) }

        /** Whether a touch outside closes the dialog, or the activity shown as one. */
        fun setDismissOnTouchOutside(dismiss: Boolean): Binder = apply {
            dialog()?.setCanceledOnTouchOutside(dismiss) ?: activity?.setFinishOnTouchOutside(dismiss)
        }

        /** Applies the settings now and dismisses the dialog with its host. */
        fun addToLifeCycle(): Binder = observe().attach()

        fun build(): Binder = this

        /** Two switches of the binder that callers set to false, their default: nothing changes. */
        fun setBoolOne(on: Boolean): Binder = this

        fun setBoolTwo(on: Boolean): Binder = this

        /** The dialog window's gravity; -1 keeps the window's own. */
        fun setGravity(gravity: Int): Binder {
            this.gravity = gravity
            return this
        }

        /** The dialog window's enter and exit animations (a style resource). */
        fun setWindowAnimations(resId: Int): Binder = apply { windowAnimations = resId }

        /** Dismisses the dialog when the host activity is destroyed. */
        fun observe(): Binder {
            observe = true
            return this
        }

        fun configure(): Binder = observe()

        /** The colour of the dialog window's navigation bar. */
        fun setColor(@ColorInt color: Int): Binder {
            this.color = color
            return this
        }

        /** Whether the dialog window draws the system bars' backgrounds itself. */
        fun setFlag(drawsSystemBars: Boolean): Binder {
            this.drawsSystemBars = drawsSystemBars
            return this
        }

        /** The height of a bottom sheet dialog's sheet, in px or a layout constant (-1 fills the window). */
        fun setHeight(height: Int): Binder {
            this.height = height
            return this
        }

        /** The dialog window's width in px, or a layout constant (-1 fills the screen). */
        fun setWindowWidth(width: Int): Binder {
            windowWidth = width
            return this
        }

        /** Opens a bottom sheet dialog's sheet fully expanded. */
        fun expand(): Binder {
            expand = true
            return this
        }

        fun attach(): Binder {
            commit()
            return this
        }

        fun commit() {
            ownWindow?.let { apply(it) }
            val dialog = dialog() ?: return
            dialog.window?.let { apply(it) }
            if (dialog is BottomSheetDialog) applySheet(dialog)
            if (observe && activity != null) {
                observe = false
                activity.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.lifecycle.removeObserver(this)
                            if (dialog.isShowing) dialog.dismiss()
                        }
                    }
                })
            }
        }

        private fun applySheet(dialog: BottomSheetDialog) {
            val sheet = dialog.findViewById<android.view.View>(com.google.android.material.R.id.design_bottom_sheet)
            height?.let { h -> sheet?.layoutParams?.let { it.height = h; sheet.layoutParams = it } }
            if (peekHeight >= 0) dialog.behavior.peekHeight = peekHeight
            if (fixed) dialog.behavior.isDraggable = false
            if (expand) {
                dialog.behavior.skipCollapsed = true
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        private fun apply(window: Window) {
            if (drawsSystemBars) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            color?.let { window.navigationBarColor = it }
            windowWidth?.let { window.setLayout(it, window.attributes.height) }
            if (gravity != -1) window.setGravity(gravity)
            windowAnimations?.let { window.setWindowAnimations(it) }
            resize?.let {
                window.setSoftInputMode(
                    if (it) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                )
            }
            if (!dim) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }
}
