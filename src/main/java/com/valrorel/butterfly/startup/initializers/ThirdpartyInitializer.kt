package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.fenleza.middleware.thirdparty.facebook.FacebookHelper

/**
 * The third-party SDKs' setup: FacebookHelper.configureSdk, which nothing else calls (the SDK's
 * debug logging for local builds).
 */
class ThirdpartyInitializer : f() {
    override fun run() {
        FacebookHelper.configureSdk(ProcessContext.application())
    }
}
