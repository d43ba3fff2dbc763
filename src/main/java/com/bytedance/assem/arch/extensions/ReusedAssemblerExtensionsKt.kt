package com.bytedance.assem.arch.extensions

import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.extensions.assemble.ContainerAssembler
import com.bytedance.assem.arch.reused.IAssembleContainer
import com.bytedance.assem.arch.reused.ReusedUIAssem
import com.bytedance.assem.arch.reused.assembleReusedUI
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tiktok.proxy.ProxyReceiver

// Moved from AssemblerExtensionsKt.kt: the container's and the recycled assems' assemblers, which wait
// for the reused chain (ContainerAssembler, ReusedUIAssem) and stay out of the build with it.

inline fun IAssembleContainer.assembleContainer(init: Assembler.() -> Unit) {
    MethodCollector.i(42598)
    val assembler = ContainerAssembler(this)
    if (assembler == null) {
        MethodCollector.o(42598)
        return
    }
    assembler.assembleWithAssembler(init)
    MethodCollector.o(42598)
}

inline fun ReusedUIAssem<out ProxyReceiver>.assembleReused(init: Assembler.() -> Unit) {
    assembleReusedUI(init)
}
