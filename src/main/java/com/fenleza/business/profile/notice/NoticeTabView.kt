/*
 * Builds a tab chip by inflating a layout into this FrameLayout and filling its inner text view
 * with the given label. Callers switch its look with setSelectedStyle and setUnselectedStyle,
 * which swap the text color and background drawable. setMargins adjusts the margins of the same
 * inner view, looked up again by id.
 */
package com.fenleza.business.profile.notice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.profile.ProfileResources

class NoticeTabView constructor(
    context: Context,
    val text: String,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var textView: TextView? = null

    init {
        LayoutInflater.from(context).inflate(ProfileResources.Layout2.notice_tab_view, this, true)
        textView = findViewById(ProfileResources.Id.notice_tab_container)

        textView?.text = text
        // Min width is (screen width minus 40dp) divided by 4.5, so about four and a half tabs
        // fill a row; on a 1080px screen at 3x density that is (1080 - 120) / 4.5 = 213px.
        textView?.minWidth =
            ((ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(40)) / 4.5).toInt()
    }

    fun setSelectedStyle() {
        textView?.setTextColor(context.getColor(ProfileResources.Color2.notice_tab_selected_text))
        textView?.background =
            AppCompatResources.getDrawable(context, ProfileResources.Drawable2.notice_tab_selected_bg)
    }

    fun setMargins(left : Int, right : Int){
        findViewById<TuxTextView>(ProfileResources.Id.notice_tab_container)?.setMargins(left = left, right = right)
    }

    fun setUnselectedStyle() {
        textView?.setTextColor(context.getColor(ProfileResources.Color2.notice_tab_unselected_text))
        textView?.background =
            AppCompatResources.getDrawable(context, ProfileResources.Drawable2.notice_tab_unselected_bg)
    }
}
