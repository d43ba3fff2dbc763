/*
 * Gives TemplateData a += operator that forwards the operand to a.
 */
package com.bytedance.lynx.hybrid.view

import com.zenlafen.tasm.TemplateData

internal operator fun TemplateData.plusAssign(diff: TemplateData) {
    a(diff)
}
