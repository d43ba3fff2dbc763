package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.valrorel.butterfly.middleware.network.NetworkBootstrap

/**
 * The network stack (TTNet, Retrofit holders, common headers): NetworkBootstrap.initialize, which
 * nothing else calls.
 */
class TTNetInitializer : f() {
    override fun run() {
        NetworkBootstrap.initialize(ProcessContext.application())
    }
}
