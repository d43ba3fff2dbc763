package com.fenleza.business.creation.result

/**
 * The result module's resource ids under the names its code uses: each member is the id that aapt2
 * gives the resource of the same name in snake case (`scrollView` is `R.id.scroll_view`).
 */
object ResourceIds {
    object ViewIds {
        @JvmField val scrollView = R.id.scroll_view
        @JvmField val rootLayout = R.id.root_layout
        @JvmField val footerView = R.id.footer_view
        @JvmField val contentView = R.id.content_view
    }
}
