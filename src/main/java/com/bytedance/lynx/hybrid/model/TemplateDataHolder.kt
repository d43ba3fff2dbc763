/*
 * Holds one TemplateData, which each instance creates empty through TemplateData.empty().
 */
package com.bytedance.lynx.hybrid.model

import com.zenlafen.tasm.TemplateData

class TemplateDataHolder {
    val data: TemplateData = TemplateData.empty()

    companion object
}
