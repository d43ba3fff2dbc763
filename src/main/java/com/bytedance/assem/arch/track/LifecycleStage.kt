package com.bytedance.assem.arch.track

/**
 * The stages of an assem's life that Assem.runInStage names while it runs their work.
 */
enum class LifecycleStage {
    ON_CREATE,
    ON_CREATE_VIEW,
    ON_VIEW_CREATED,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
}
