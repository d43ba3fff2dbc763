package com.bytedance.hybrid.spark

/**
 * What Spark pages are made with: the host's Spark factory (its page, navigation bar, theme and
 * loading views), or the default one.
 */
object SparkRuntime {
    object Factories {
        var sparkFactory: SparkFactory? = null
            private set

        fun register(factory: SparkFactory) {
            sparkFactory = factory
        }

        /** The factory whose theme provider pages take their theme from. */
        fun theme(): SparkFactory? = sparkFactory ?: DefaultSparkFactory
    }

    /** How a page's loading is measured, and the navigation bar colour pages take (none: the window's). */
    class PerfConfig {
        var navigationBarColor: Int? = null
    }
}
