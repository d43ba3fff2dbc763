package com.bytedance.tux.sheet.sidesheet

import android.view.View

/**
 * Receives a side sheet's state changes and slide progress; subclasses must implement both, while
 * the attach hook does nothing and can't be overridden.
 */
abstract class SideSheetCallback {

    fun onSheetAttached(sheet: View) {}

    abstract fun onStateChanged(sheet: View, newState: Int)

    abstract fun onSlide(sheet: View, slideOffset: Float)
}
