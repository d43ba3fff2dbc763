package com.bytedance.assem.arch.track

/**
 * The kind of host an assembling runs for.
 */
enum class AssembleScene {
    ACTIVITY,
    FRAGMENT,
    ASSEM,
    UI_ASSEM,
    CONTAINER,
}
