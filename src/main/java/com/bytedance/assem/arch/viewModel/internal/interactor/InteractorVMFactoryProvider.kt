/*
 * Supplies view model factories: each call, whether through invoke or createFactory, builds a new
 * InteractorVMFactory from the same assem, interactor and producer.
 */
package com.bytedance.assem.arch.viewModel.internal.interactor

import androidx.lifecycle.ViewModelProvider
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Interactor

internal class InteractorVMFactoryProvider(
    private val assem: Assem,
    private val interactor: Interactor,
    private val producer: (() -> ViewModelProvider.Factory)?
) : () -> ViewModelProvider.Factory {
  fun createFactory(): ViewModelProvider.Factory {
    return InteractorVMFactory(assem, interactor, producer)
  }

  override operator fun invoke() = createFactory()
}
