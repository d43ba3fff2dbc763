/*
 * Creates view models by trying, in order, the producer's factory, then the assem's default
 * factory, then the interactor's default factory.
 */
package com.bytedance.assem.arch.viewModel.internal.interactor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Interactor

internal class InteractorVMFactory(
  private val assem: Assem,
  private val interactor: Interactor,
  private val producer: (() -> ViewModelProvider.Factory)?
) : ViewModelProvider.Factory {
  /**
   * An exception from the producer's factory propagates. Failures in the two default factories
   * fall through to the next step, and finally to IllegalStateException.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    producer?.invoke()?.create(modelClass) ?: (runCatching { assem.defaultViewModelProviderFactory.create(modelClass) }.getOrNull() ?: runCatching { interactor.defaultViewModelProviderFactory.create(modelClass) }.getOrNull() ?: throw IllegalStateException("Cannot create an instance of $modelClass"))
}
