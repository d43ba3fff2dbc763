/*
 * Initializes the SimPlayer component with the application context when this startup task runs.
 */
package com.valrorel.butterfly.startup.initializers

import com.bytedance.butterfly.player.simplayer.SimPlayerInitializer
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.InitTask

class SimPlayerInitTask : InitTask() {
    override fun run() {
        val app = ProcessContext.appContext
        SimPlayerInitializer.initialize(app)
    }
}
