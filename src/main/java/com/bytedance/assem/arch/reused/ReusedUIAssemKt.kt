package com.bytedance.assem.arch.reused

import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.extensions.assembleWithAssembler
import com.bytedance.assem.arch.reused.assemble.createAssembler
import com.bytedance.tiktok.proxy.ProxyReceiver

inline fun <ASSEM : ReusedUIAssem<out ProxyReceiver>> ASSEM.assembleReusedUI(init: Assembler.() -> Unit) {
    createAssembler(this).let { pair ->
        assembleWithAssembler(pair.first, init)
        // Runs only after init has been applied through the first element.
        pair.second.finish()
    }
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
