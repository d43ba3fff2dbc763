package com.bytedance.ies.powerlist

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

/**
 * The view a PowerCell holds between its construction and the adapter's createItemView: the
 * adapter sets the context before it builds a cell, and then puts the real item view in place.
 */
object CellPlaceholder {
    @SuppressLint("StaticFieldLeak")
    @Volatile
    var context: Context? = null

    fun createView(): View = View(checkNotNull(context) { "cells are built by a PowerAdapter" })
}
