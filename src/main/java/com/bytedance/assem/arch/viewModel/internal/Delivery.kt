/*
 * Maps each incoming value and drops it when the policy comparator finds it equal to the previous
 * mapped value, or when it is the first value and skipInitial is set. Values that survive wait as
 * pending until flush hands them to the subscriber, on the main thread or, with async enabled, on
 * a scheduler over the IO executor. Disposing runs the onDispose action and then disposes the held
 * reference.
 */
package com.bytedance.assem.arch.viewModel.internal

import com.bytedance.assem.arch.extensions.AssemConfig
import com.bytedance.assem.arch.viewModel.DeliveryPolicy
import com.bytedance.assem.arch.viewModel.util.MainThread
import com.bytedance.assem.arch.viewModel.util.MainThreadRunnable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference

internal class Delivery<S, R>(
  private val config: DeliveryPolicy<R>,
  private val mapper: (S) -> R,
  private val subscriber: (R) -> Unit,
  private val keepLast: Boolean,
  val whenError: (Throwable) -> Unit
) : AtomicReference<Disposable>(), Disposable {
  private var lastValue: R? = null
  private var previousValue: R? = null
  private var pendingValue: R? = null
  private var onDisposeAction: (() -> Unit)? = null
  private var skipCount = 1
  private val scheduler by lazy { Schedulers.from(AssemConfig.getIoExecutor()) }

  fun onDispose(d: () -> Unit): Disposable {
    onDisposeAction = d
    return this
  }

  fun getSubscriber() = subscriber

  fun onValue(value: S) {
    val mappedValue = mapper(value)
    // False for the first value, since previousValue is still null. previousValue is updated even
    // when the value is then skipped.
    val thisCompareResult = previousValue?.let { config.comparator.isEqual(mappedValue, it) } ?: false
    previousValue = mappedValue
    // 当policy.comparator匹配时，不下发message
    if (thisCompareResult) return
    // policy.skipInitial为true，当前message为第一条message，不下发message
    if (config.skipInitial && skipCount == 1) {
      // The count falls to 0, so later values are never skipped this way.
      skipCount--
      return
    }
    lastValue = mappedValue
    pendingValue = mappedValue
  }

  fun flush(force: Boolean) {
    //  checks whether it is necessary to re-deliver the latest value
    val lastValue = if (force || !keepLast) pendingValue else pendingValue ?: lastValue
    pendingValue = null
    if (lastValue != null) {
      if (!config.isEnableAsync) {
        val task = {
          subscriber(lastValue)
        }

        if (MainThread.isMainThread()) {
          task()
        } else {
          MainThread.handler().post(MainThreadRunnable(task))
        }

      } else {
        scheduler.scheduleDirect {
          subscriber(lastValue)
        }
      }
    }
  }

  override fun dispose() {
    onDisposeAction?.invoke()
    DisposableHelper.dispose(this)
  }

  override fun isDisposed() = DisposableHelper.isDisposed(get())
}
