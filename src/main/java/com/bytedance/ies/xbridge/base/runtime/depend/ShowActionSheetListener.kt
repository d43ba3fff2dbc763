/*
 * Hears an action sheet's end: the chosen index, or dismissal.
 */
package com.bytedance.ies.xbridge.base.runtime.depend

interface ShowActionSheetListener {
    fun onSelect(index: Int)

    fun onDismiss()
}
