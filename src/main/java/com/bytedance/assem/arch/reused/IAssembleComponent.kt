package com.bytedance.assem.arch.reused

import androidx.lifecycle.ViewModelStoreOwner

/**
 * A part of a reused container that view models are made for: their store is its owner's.
 */
interface IAssembleComponent {
    val viewModelStoreOwner: ViewModelStoreOwner
}
