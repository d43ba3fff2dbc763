// Stand-in for Lottie's background executor under the obfuscated name com.airbnb.lottie.m: hands on to
// the served Lottie's LottieTask.EXECUTOR (setting it changes the executor Lottie's tasks run on).
package com.airbnb.lottie

import java.util.concurrent.Executor

object m {
    /** Lottie's own executor, on which its tasks run. */
    var a: Executor
        get() = LottieTask.EXECUTOR
        set(value) {
            LottieTask.EXECUTOR = value
        }
}
