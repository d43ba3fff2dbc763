/*
 * Startup task whose only step is calling CreationQuotaManager.logInit().
 */
package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.lego.init.model.f

class CreationCountManagerInitTask : f() {
    override fun run() {
        CreationQuotaManager.logInit()
    }
}
