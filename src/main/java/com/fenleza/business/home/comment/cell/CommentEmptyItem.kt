package com.fenleza.business.home.comment.cell

import com.bytedance.ies.powerlist.b.a_2

/**
 * A single shared instance that carries no fields of its own.
 */
object CommentEmptyItem : a_2
