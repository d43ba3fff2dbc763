package com.bytedance.lynx.hybrid.template

import com.zenlafen.tasm.TemplateData

object TemplateDataUtils {
    /** Merges [data]'s values into [target]; a value of [data] wins over one of the same key. */
    fun merge(target: TemplateData, data: TemplateData) {
        target.a(data)
    }
}
