/*
 * Mutable config for probing signals, which formatOutput renders as a one-line summary.
 */
package com.ss.android.ugc.playerkit.exp.model

class DaspSignalConfig {
    var enable = false
    var lazy = false
    var probeInterval = 0L
    var deviceDynamicScore: SampleSignal = SampleSignal()
    var cpuUsageSample: SampleSignal = SampleSignal()
    var sampleSignals: HashMap<String, SampleSignal>? = null
    var realtimeSignals: HashMap<String, RealtimeSignal>? = null

    /**
     * Sample entries print both key and value, while realtime entries print only keys. Null maps
     * leave empty parentheses, and the two single SampleSignal fields are left out.
     */
    fun formatOutput(): String {
        var result =
            "[enable: $enable | lazy: $lazy | probeInterval: $probeInterval]"
        result += "sample("
        sampleSignals?.forEach {
            result += "{${it.key} : ${it.value}} ;"
        }
        result += ")"
        result += "\n realtime("
        realtimeSignals?.forEach {
            result += "${it.key} ;"
        }
        result += ")"
        return result
    }
}
