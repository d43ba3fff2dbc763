/*
 * Removal callback for one Delivery: when invoked it detaches that delivery from its shared
 * DeliveryObserver; StateStoreImpl registers it through delivery.onDispose.
 */
package com.bytedance.assem.arch.viewModel.internal

internal class ObserverDisposer<S>(
    private val observer: DeliveryObserver<S>,
    private val delivery: Delivery<S, *>
) : () -> Unit {
    override fun invoke() {
        observer.removeDelivery(delivery)
    }
}
