/*
 * Inflation contract whose View result arrives through callback rather than as a return value.
 */
package com.bytedance.assem.arch.core

import android.content.Context
import android.view.View

interface AssemInflater {
    fun inflate(
        context: Context,
        scope: ScopeTag,
        layoutId: Int,
        parent: View,
        callback: (View) -> Unit
    )
}
