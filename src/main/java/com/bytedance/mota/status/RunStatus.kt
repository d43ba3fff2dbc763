package com.bytedance.mota.status

/** Where a request stands in its queue when its result is not its own data. */
open class RunStatus
