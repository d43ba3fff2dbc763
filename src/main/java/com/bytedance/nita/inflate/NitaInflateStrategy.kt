package com.bytedance.nita.inflate

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** How a layout is inflated into its container. */
interface NitaInflateStrategy {
    fun inflate(context: Context, container: ViewGroup, layoutId: Int): View
}
