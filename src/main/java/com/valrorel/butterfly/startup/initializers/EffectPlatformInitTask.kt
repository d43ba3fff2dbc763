/*
 * Startup task whose only work is initialising AlgorithmManager.
 */
package com.valrorel.butterfly.startup.initializers

import com.fenleza.fly.algorithm.manager.AlgorithmManager
import com.bytedance.lego.init.model.f

class EffectPlatformInitTask : f() {
    override fun run() {
        AlgorithmManager.init()
    }
}
