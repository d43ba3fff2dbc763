/*
 * Builds a profile-completion bottom sheet entirely in code: a vertical stack of a title, a
 * description and a full-width button. It also keeps whether a touch outside cancels the sheet.
 * That flag may be set before the dialog exists, so the setter stores it and applies it to any
 * current dialog, and onViewCreated applies it again once the dialog is there.
 */
package com.bytedance.flow.butterfly.widget.popup

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.fenleza.fly.roma.EditProfileSchemeModel

/**
 * A bottom sheet that asks the user to complete the profile (name, avatar, gender, bio, birthday):
 * its button opens the profile editor and closes the sheet.
 */
class CompleteProfileSheet : BaseStatisticsBottomSheetDialogFragment() {

    /**
     * False until set, so by default a touch outside does not dismiss the sheet.
     */
    private var cancelOnTouchOutside = false

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        cancelOnTouchOutside = cancel
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        val context = inflater.context
        // One 16 dp spacing in pixels is shared by all three texts; the message gets only half of
        // it on top, so it sits close to the title.
        val padding = DimensionUtils.dpToPx(16)
        val title = TextView(context).apply {
            setText(R.string.complete_profile_title)
            textSize = 18f
            setPadding(padding, padding, padding, 0)
        }
        val message = TextView(context).apply {
            setText(R.string.complete_profile_desc)
            setPadding(padding, padding / 2, padding, padding)
        }
        val complete = TextView(context).apply {
            setText(R.string.complete_profile_button)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            // Routes to the profile editor from the clicked view's context, then closes with
            // dismissAllowingStateLoss, which does not throw if the state has already been saved.
            setDebouncedClickListener {
                EditProfileSchemeModel().routeModel(it.context)
                dismissAllowingStateLoss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(message)
            // Only the button gets a match-parent width, so its centred text spans the whole
            // sheet; the two texts keep the layout's default params.
            addView(complete, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)
    }
}
