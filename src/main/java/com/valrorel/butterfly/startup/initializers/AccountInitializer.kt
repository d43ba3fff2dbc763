/*
 * Startup task that initialises the account middleware with the application context from
 * ProcessContext.
 */
package com.valrorel.butterfly.startup.initializers

import com.fenleza.middleware.account.AccountInit
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f

class AccountInitializer : f() {
    override fun run() {
        AccountInit.init(ProcessContext.getAppContext())
    }
}
