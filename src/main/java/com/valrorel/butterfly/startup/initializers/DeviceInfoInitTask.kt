/*
 * Startup task that initialises DeviceInfoManager and does nothing else.
 */
package com.valrorel.butterfly.startup.initializers

import com.bytedance.lego.init.model.f

class DeviceInfoInitTask : f() {
    override fun run() {
        com.bytedance.flow.butterfly.device.DeviceInfoManager.init()
    }
}
