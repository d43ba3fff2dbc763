package com.fenleza.business.home.comment.cell

import com.bytedance.ies.powerlist.model.CellModel

/**
 * A single shared instance that carries no fields of its own.
 */
object CommentEmptyItem : CellModel
