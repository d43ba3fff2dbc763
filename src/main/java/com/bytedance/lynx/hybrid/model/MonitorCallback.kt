/*
 * A callback contract that receives FpsMonitorModel reports and free-form log message strings.
 */
package com.bytedance.lynx.hybrid.model

interface MonitorCallback {
    fun report(model: FpsMonitorModel)
    fun logMessage(message: String)
}
