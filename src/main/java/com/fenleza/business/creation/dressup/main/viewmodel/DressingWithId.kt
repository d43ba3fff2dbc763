/*
 * Pairs one dressing with the id of the template that contains it.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.common.dressing.kotlin.RefDressing

data class DressingWithId(
    val dressing: RefDressing,
    val id: Long // 引用的模板id
)
