// Stand-in for Lottie's background executor under the obfuscated name com.airbnb.lottie.m: hands on to
// the served Lottie's LottieTask.EXECUTOR.
package com.airbnb.lottie

import java.util.concurrent.Executor

object m {
    /** Lottie's own executor, on which its tasks run. */
    val a: Executor
        get() = LottieTask.EXECUTOR
}
