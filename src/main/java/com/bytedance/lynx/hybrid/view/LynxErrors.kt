package com.bytedance.lynx.hybrid.view

import com.zenlafen.tasm.LynxError

// Error codes that are treated as fatal
internal val LynxError.isFatalError: Boolean
    get() = c() in setOf(
        100,
        102,
        103,
        1201
    )
