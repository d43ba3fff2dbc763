/*
 * Callback contract for being handed a View through attach.
 */
package com.bytedance.assem.arch.core

import android.view.View

interface ViewAttachListener {
    fun attach(view: View)
}
