/*
 * Marks a lifecycle owner that supplies a ViewModel store and an optional parent scope.
 */
package com.bytedance.assem.provider

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.provider.ComponentProvider

interface VScopeble: LifecycleOwner {
    val viewModelStoreOwner: ViewModelStoreOwner
    val scope: ComponentProvider?
}
