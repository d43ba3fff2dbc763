/*
 * Joins a LifecycleOwner with ViewModelSubscriber over ProxyReceiver, so one object is receiver,
 * lifecycle provider and receiver provider at once.
 */
package com.bytedance.assem.arch.viewModel

import androidx.lifecycle.LifecycleOwner
import com.bytedance.tiktok.proxy.LifecycleProvider
import com.bytedance.tiktok.proxy.ProxyReceiver
import com.bytedance.tiktok.proxy.ReceiverProvider

interface IVMSubscriber : LifecycleOwner, ViewModelSubscriber<ProxyReceiver>, ProxyReceiver,
    LifecycleProvider, ReceiverProvider<ProxyReceiver> {
}
