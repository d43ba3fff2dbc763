/*
 * Exposes the set of view models that the implementing object holds.
 */
package com.bytedance.assem.arch.reused

import com.bytedance.assem.arch.viewModel.AssemViewModel

interface ViewModelSource {
    val viewModels: Set<AssemViewModel<*>>
}
