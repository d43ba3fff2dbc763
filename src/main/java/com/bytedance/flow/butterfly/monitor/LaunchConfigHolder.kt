/*
 * Builds the launch-monitoring config with collecting and reporting on and a collect duration of
 * 100000.
 */
package com.bytedance.flow.butterfly.monitor

import com.bytedance.apm.launch.LaunchConfig

internal object LaunchConfigHolder {

    fun buildLaunchConfig(): LaunchConfig =
        LaunchConfig.Builder().enableCollect().enableReport().collectDuration(100000L).build()

}
