/*
 * Cell model that matches nothing in diffing, so each comparison reports a different item and
 * different content.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells

import com.bytedance.ies.powerlist.model.CellModel

class NoSameContentDiffCallback:CellModel{
    override fun areItemTheSame(other: CellModel): Boolean {
        return false
    }

    override fun areContentsTheSame(other: CellModel): Boolean {
        return false
    }
}
