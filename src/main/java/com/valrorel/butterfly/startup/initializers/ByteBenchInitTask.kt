/*
 * Startup task that hands all its work to ByteBenchInitTask2.init().
 */
package com.valrorel.butterfly.startup.initializers

import com.bytedance.lego.init.model.f

class ByteBenchInitTask : f() {
    override fun run() {
        ByteBenchInitTask2.init()
    }
}
