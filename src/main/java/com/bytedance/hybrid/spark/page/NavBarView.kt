package com.bytedance.hybrid.spark.page

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bytedance.hybrid.spark.R

/** The navigation bar of a Spark page: back icon, title and subtitle, end button and icon. */
class NavBarView(context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.spark_nav_bar, this, true)
    }
}
