package com.bytedance.poplayer

import android.app.Dialog
import com.bytedance.poplayer.b.Config2
import com.bytedance.poplayer.core.HostContext

/**
 * A popup shown as a dialog. When the user dismisses the dialog, the queue shows its next popup.
 */
abstract class PopLayerBase(scene: Config2) : PopLayer(scene) {
    private var dialog: Dialog? = null

    abstract fun create(context: HostContext): Dialog?

    override fun open(context: HostContext): Boolean {
        val created = create(context) ?: return false
        dialog = created
        created.setOnDismissListener {
            // A dismiss through dismiss() has already cleared dialog, so only the user's moves on.
            if (dialog === created) {
                dialog = null
                getWrapper().getQueue().next()
            }
        }
        created.show()
        return true
    }

    override fun dismiss() {
        val shown = dialog
        dialog = null
        shown?.dismiss()
    }
}
