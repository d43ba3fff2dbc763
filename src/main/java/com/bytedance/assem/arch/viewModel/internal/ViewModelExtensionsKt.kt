/*
 * Wraps an RxJava Disposable as a DisposableHandle whose dispose and isDisposed forward straight
 * to the wrapped Disposable.
 */
package com.bytedance.assem.arch.viewModel.internal

import com.bytedance.assem.arch.viewModel.DisposableHandle
import io.reactivex.disposables.Disposable

fun Disposable.toDisposable(): DisposableHandle {
  return object : DisposableHandle {
    override fun dispose() =
      this@toDisposable.dispose()

    override val isDisposed: Boolean get() = this@toDisposable.isDisposed
  }
}
