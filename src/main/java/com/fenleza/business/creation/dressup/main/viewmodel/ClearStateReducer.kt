/*
 * Puts the dress-up state into Loading before a request starts; copy keeps every other state field
 * as it was.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import com.bytedance.assem.arch.extensions.Loading

// 置为加载中
internal object ClearStateReducer : (DressUpStartDressingUpState) -> DressUpStartDressingUpState {
    override fun invoke(receiver: DressUpStartDressingUpState): DressUpStartDressingUpState = receiver.copy(
        dressingUpState = Loading()
    )
}
