package com.bytedance.hybrid.spark.lifecycle

import android.content.Context
import android.view.View
import com.bytedance.hybrid.spark.params.PageNavBtnTypeParameter

/** The navigation bar of a Spark page: its view, title, icons, button and colours. */
interface BackButtonController {
    fun createView(context: Context): View

    fun setTitle(title: String)

    fun setSubTitle(subTitle: String)

    fun setTitleColor(color: Int)

    fun setBackgroundColor(color: Int)

    fun setLeftIconClickListener(clickListener: View.OnClickListener)

    fun setRightIconClickListener(clickListener: View.OnClickListener)

    fun setRightIconVisible(shouldVisible: Boolean)

    /** Shows or hides the whole bar. */
    fun setVisible(visible: Boolean)

    fun setNavBtnType(navBtnType: PageNavBtnTypeParameter.Companion.NAV_BTN_TYPE)

    fun release()
}
