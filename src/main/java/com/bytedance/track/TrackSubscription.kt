/*
 * A marker contract typed by another ProviderContract and itself a ProviderContract.
 */
package com.bytedance.track

import com.bytedance.provider.ProviderContract

interface TrackSubscription<T : ProviderContract> : ProviderContract
