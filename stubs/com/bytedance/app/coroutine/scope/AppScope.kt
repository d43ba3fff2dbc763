// Stand-in for the app coroutine library's AppScope (no registry serves it): a scope that lives as
// long as the process, for work that must outlive the screen that starts it.
package com.bytedance.app.coroutine.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
}
