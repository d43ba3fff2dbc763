package com.bytedance.assem.arch.reused

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.core.UIAssem
import com.bytedance.assem.arch.extensions.assembleAssem
import com.bytedance.tiktok.proxy.ProxyReceiver

inline fun <ASSEM : ReusedUIAssem<out ProxyReceiver>> ASSEM.assembleReusedUI(noinline init: Assembler.() -> Unit) {
    assembleAssem(init)
}

/**
 * The view that the assems mounted on this owner find their views in: a reused or UI assem's
 * container view, a fragment's view, an activity's content; null before there is one.
 */
fun LifecycleOwner.rootView(): View? = when (this) {
    is ReusedUIAssem<*> -> if (hasContainerView()) containerView else null
    is UIAssem -> if (hasContainerView) containerView else null
    is Fragment -> view
    is FragmentActivity -> findViewById(android.R.id.content)
    else -> null
}

inline fun ProxyReceiver?.runIfVisible(runnable: () -> Unit) {
    (this as? ReusedUIAssem<out ProxyReceiver>)?.let { assem ->
        if (!assem.viewCreated) {
            // Returns from the caller, skipping runnable until the view is created; other
            // receivers, including null, run it.
            return
        }
    }

    runnable()
}
