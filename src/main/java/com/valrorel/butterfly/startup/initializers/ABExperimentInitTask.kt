/*
 * Startup task that first initialises NewUserExperimentManager and then has ServerExpManager send
 * its ready-time request, in that order.
 */
package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.experiment.server.NewUserExperimentManager
import com.bytedance.flow.butterfly.experiment.server.ServerExpManager
import com.bytedance.lego.init.model.f

class ABExperimentInitTask : f() {
    override fun run() {
        NewUserExperimentManager.init()
        ServerExpManager.requestOnDidReady()
    }
}
