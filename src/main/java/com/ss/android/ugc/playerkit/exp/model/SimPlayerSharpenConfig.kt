package com.ss.android.ugc.playerkit.exp.model

/** The sharpen (BMF) settings: when sharpening is on, and the parameters handed to the engine. */
class SimPlayerSharpenConfig {
    @JvmField var enable: Boolean = false
    @JvmField var vvPercent: Float = 0f
    @JvmField var batteryPercent: Float = 0f
    @JvmField var algType: Int = 0
    @JvmField var enableAdaptive: Int = 0
    @JvmField var globalThresh: Float = 0f
    @JvmField var initialWeight: Float = 0f
    @JvmField var lowWeightThresh: Float = 0f
    @JvmField var weightThresh: Float = 0f
    @JvmField var overFlowRatio: Float = 0f
    @JvmField var maxWidth: Int = 0
    @JvmField var maxHeight: Int = 0
    @JvmField var poolSize: Int = 0
}
