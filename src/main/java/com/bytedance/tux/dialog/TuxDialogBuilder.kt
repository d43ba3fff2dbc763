/*
 * Collects a dialog's parts through chained setters that each return the builder. The properties
 * have private setters, so those methods are the only way to change them. build hands the whole
 * builder to TuxDialog, which reads these values while it is constructed.
 */
package com.bytedance.tux.dialog

import android.content.Context
import com.bytedance.tux.dialog.actions.ActionGroupBase
import com.bytedance.tux.dialog.base2.ContextlessDialog
import com.bytedance.tux.dialog.internal.BaseDialog
import com.bytedance.tux.dialog.internal.DialogBuilder2

/**
 * Builds a [TuxDialog] from its parts: an image, a title and message, an accessory view and a
 * group of actions, top to bottom.
 */
class TuxDialogBuilder(context: Context) : DialogBuilder2<TuxDialogBuilder, TuxDialog>(context) {
    var title: CharSequence? = null
        private set
    var message: CharSequence? = null
        private set
    var image: ContextlessDialog? = null
        private set
    var accessory: BaseDialog? = null
        private set
    var actions: ActionGroupBase? = null
        private set
    /**
     * This defaults to true. It only takes effect when the dialog is also cancelable.
     */
    var isCanceledOnTouchOutside = true
        private set

    fun title(title: CharSequence?): TuxDialogBuilder {
        this.title = title
        return this
    }

    fun message(message: CharSequence?): TuxDialogBuilder {
        this.message = message
        return this
    }

    fun image(image: ContextlessDialog?): TuxDialogBuilder {
        this.image = image
        return this
    }

    fun accessory(accessory: BaseDialog?): TuxDialogBuilder {
        this.accessory = accessory
        return this
    }

    fun actions(actions: ActionGroupBase?): TuxDialogBuilder {
        this.actions = actions
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): TuxDialogBuilder {
        isCanceledOnTouchOutside = cancel
        return this
    }

    /**
     * Each call constructs a new TuxDialog with its own views.
     */
    override fun build(): TuxDialog = TuxDialog(this)
}
