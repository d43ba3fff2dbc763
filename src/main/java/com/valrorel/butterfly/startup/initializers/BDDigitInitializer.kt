package com.valrorel.butterfly.startup.initializers

import com.bytedance.android.infra.bddigit.api.BDDigitSdk
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import java.util.Locale

/**
 * The number formatter: BDDigitSdk.init, which nothing else calls. Numbers follow the device's
 * language, read each time a formatter asks.
 */
class BDDigitInitializer : f() {
    override fun run() {
        val config = BDDigitSdk.LocaleConfigBuilder()
            .setQuery { Locale.getDefault().language }
            .build()
        BDDigitSdk.init(ProcessContext.application(), config)
    }
}
