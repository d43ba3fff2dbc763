/*
 * Contract through which an edit dialog reports confirm, cancel and dismiss events.
 */
package com.fenleza.business.prompt.widget

interface EditDialogCallback {
    fun onConfirm()
    fun onCancel()
    fun onDismiss2()
}
