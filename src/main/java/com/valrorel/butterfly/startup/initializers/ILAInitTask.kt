/*
 * Startup task whose run only calls IlaSdkManager.initialize.
 */
package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.algorithm.ilasdk.IlaSdkManager
import com.bytedance.lego.init.model.f

class ILAInitTask : f() {
    override fun run() {
        IlaSdkManager.initialize()
    }
}
