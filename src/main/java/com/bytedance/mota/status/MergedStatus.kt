package com.bytedance.mota.status

/** The request was merged into a later one in its queue and did not run itself. */
class MergedStatus : RunStatus()
