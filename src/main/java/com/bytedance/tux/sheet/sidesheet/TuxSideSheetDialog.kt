/*
 * Builds the dialog window that hosts a side sheet. The window has no title, a transparent
 * background, full width and height, and the content behind it is dimmed by half. Placement is
 * therefore left to the sheet's own layout, and only the enter and exit animation style depends on
 * the side. If the context leads to a FragmentActivity, DialogLifecycleBinder ties the dialog to
 * it.
 */
package com.bytedance.tux.sheet.sidesheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager.LayoutParams
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDialog

import com.bytedance.tux.R
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.util.findFragmentActivity

internal class TuxSideSheetDialog(ctx: Context, showInLeft: Boolean) :
    AppCompatDialog(ctx, R.style.TuxSideSheetDialogTheme) {

    init {
        // The window feature has to be requested before setContentView; Android rejects
        // requestFeature once content has been added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        setContentView(FrameLayout(context))

        window?.let {
            it.setWindowAnimations(
                if (showInLeft) {
                    R.style.TuxSideSheetLeftAnimation
                } else {
                    R.style.TuxSideSheetRightAnimation
                }
            )
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.addFlags(LayoutParams.FLAG_DIM_BEHIND)
            it.attributes.dimAmount = 0.5f
            it.attributes.height = LayoutParams.MATCH_PARENT
            it.attributes.gravity = Gravity.CENTER_HORIZONTAL
            it.attributes.width = LayoutParams.MATCH_PARENT
        }
        context.findFragmentActivity()?.let {
            DialogLifecycleBinder.bind(it, this).attach().observe()
        }
    }
}
