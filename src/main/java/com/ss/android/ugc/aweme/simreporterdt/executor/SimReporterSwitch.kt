package com.ss.android.ugc.aweme.simreporterdt.executor

/** Whether the play reporter's merged reporting is on; the converge service turns it on. */
object SimReporterSwitch {
    @Volatile
    var enabled: Boolean = false
}
