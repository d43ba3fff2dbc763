/*
 * Describes a container an assembly runs in: a LifecycleOwner and VScopeble that also exposes its
 * root view, host FragmentActivity, an active flag and a separate lifecycle owner.
 */
package com.bytedance.assem.arch.reused

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.provider.VScopeble

interface IAssembleContainer : LifecycleOwner, VScopeble {
    val containerView: View
    val hostActivity: FragmentActivity
    val isActive: Boolean
    val lifecycleOwner: LifecycleOwner
}
