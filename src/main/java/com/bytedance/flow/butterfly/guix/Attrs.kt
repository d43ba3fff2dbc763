/*
 * Exposes the dialog's layout and view ids from the generated R class as fields, grouped by
 * resource kind, for the guix dialog code.
 */
package com.bytedance.flow.butterfly.guix

import com.valrorel.butterfly.R

/**
 * The guix dialog's resource ids.
 */
object Attrs {
    object LayoutRes {
        @JvmField val dialog_title_message_content = R.layout.dialog_title_message_content
    }

    object IdRes {
        @JvmField val title_text_view = R.id.title_text_view
        @JvmField val message_text_view = R.id.message_text_view
        @JvmField val message_scroll_view = R.id.message_scroll_view
    }
}
