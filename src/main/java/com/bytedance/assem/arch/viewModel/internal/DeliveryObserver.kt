package com.bytedance.assem.arch.viewModel.internal

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Fans each upstream value out to every registered delivery and keeps the last delivered value so
 * that deliveries added later still receive it.
 */
internal open class DeliveryObserver<T> : AtomicReference<Disposable>(),
  Disposable, Observer<T> {
  private var latestValue: T? = null
  open val initial = AtomicBoolean(true)
  protected val deliveries: MutableList<Delivery<T, *>> = CopyOnWriteArrayList()

  fun addDelivery(delivery: Delivery<T, *>) {
    deliveries += delivery
    // Replays the cached value to the new delivery. Before the first onNext the cache is null, so
    // nothing is sent.
    deliver(delivery, latestValue)
  }

  private fun deliver(delivery: Delivery<T, *>, value: T?) {
    if (value == null) return
    try {
      delivery.onValue(value)
      // Keeps the cache on the value just delivered.
      latestValue = value
      // While initial is true, values are flushed right away (only a pending one: a value the
      // comparator found equal is not sent again); otherwise they stay pending until flush is
      // called from elsewhere.
      if (initial.get()) {
        delivery.flush(true)
      }
    } catch (e: Exception) {
      // The failing delivery is dropped before its error handler runs, so later values skip it.
      removeDelivery(delivery)
      delivery.whenError(e)
    }
  }

  protected fun forEachDelivery(action: (delivery: Delivery<T, *>) -> Unit) {
    // The copy-on-write list iterates a snapshot, so removeDelivery called inside the loop does
    // not disturb it.
    deliveries.forEach(action)
  }

  fun removeDelivery(delivery: Delivery<T, *>) {
    deliveries.remove(delivery)
  }

  override fun dispose() {
    // DisposableHelper.DISPOSED is the marker held once this observer has been disposed
    if (get() !== DisposableHelper.DISPOSED) {
      deliveries.clear()
      // getAndSet lets only one caller receive the previous disposable, so it is disposed once.
      val d = getAndSet(DisposableHelper.DISPOSED)
      if (d !== DisposableHelper.DISPOSED) {
        d?.dispose()
      }
    }
  }

  override fun isDisposed(): Boolean {
    return get() === DisposableHelper.DISPOSED
  }

  override fun onSubscribe(d: Disposable) {
    DisposableHelper.setOnce(this, d)
  }

  override fun onNext(value: T & Any) {
    latestValue = value
    forEachDelivery { delivery -> deliver(delivery, value) }
  }

  override fun onError(e: Throwable) {
    if (!isDisposed()) {
      // After an error, isDisposed reports true.
      lazySet(DisposableHelper.DISPOSED)
    }
  }

  override fun onComplete() {
  }

}
