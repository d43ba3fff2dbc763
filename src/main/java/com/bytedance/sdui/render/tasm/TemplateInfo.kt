package com.bytedance.sdui.render.tasm

import com.bytedance.sdui.config.ResponseData

/**
 * A client of an SDUI page: hears what went wrong while the page was fetched or shown.
 */
open class TemplateInfo {
    open fun onReceivedError(data: ResponseData?) {}
}
