/*
 * Decides whether to sample an event from a base rate scaled by the global TrackerConfig sample
 * rate.
 */
package com.bytedance.tracker

import java.util.Random

object Sampler {

    private val randomLazy by lazy {
        Random()
    }

    private val random get() = randomLazy

    fun shouldSample(
        baseRate: Float,
        random: Random = this.random
    ): Boolean {
        if (baseRate == 0f) return false

        // 最终比例 >= 1 或为负数时总是采样
        val finalRate = baseRate * TrackerConfig.sampleRate

        // For example, base 0.5 times config 1 gives 0.5, sampled when nextFloat is below 0.5.
        // Base 2 gives 2 and always samples.
        return finalRate >= 1f || finalRate < 0f || random.nextFloat() < finalRate
    }
}
