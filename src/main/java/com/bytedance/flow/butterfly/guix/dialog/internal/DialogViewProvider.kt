package com.bytedance.flow.butterfly.guix.dialog.internal

import android.content.Context
import android.view.View

import com.bytedance.flow.butterfly.guix.dialog.BFDialog

/**
 * @suppress
 *
 * DialogViewProvider
 */
abstract class DialogViewProvider(protected val context: Context) {
    /**
     * Reading this before bindDialog throws; overrides of bindDialog must call super or it stays
     * unset.
     */
    lateinit var dialog: BFDialog

    /**
     * return view for the dialog
     */
    abstract fun createView() : View

    /**
     * bind dialog to the view;
     * after the binding, local var dialog[BFDialog] is available for invoked;
     * Note: you can override this method to pass [dialog] to other components the
     * view provider holds
     *
     * @param dialog
     * @see [DialogViewProvider.dialog]
     */
    open fun bindDialog(dialog: BFDialog) {
        this.dialog = dialog
    }
}
