/*
 * Gives one accessor for each letter-named preload size. Each accessor returns the matching "2"
 * property of the given experiment unchanged. No default, clamp or range check is applied, so zero
 * or negative values pass straight through to callers.
 */
package com.ss.android.ugc.aweme.video.preload.enginepreloader

import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment

object PreloaderExperimentHelper {

    fun getExperimentN(experiment: IPreloaderExperiment): Int {
        return experiment.preloadSizeN2
    }

    fun getExperimentR(experiment: IPreloaderExperiment): Int {
        return experiment.preloadSizeR2
    }

    fun getExperimentO(experiment: IPreloaderExperiment): Int {
        return experiment.preloadSizeO2
    }
    fun getExperimentP(experiment: IPreloaderExperiment): Int {
        return experiment.preloadSizeP2
    }
    fun getExperimentQ(experiment: IPreloaderExperiment): Int {
        return experiment.preloadSizeQ2
    }

    fun getExperimentM(experiment: IPreloaderExperiment): Int {
        return experiment.preloadSizeM2
    }

    fun getExperimentS(experiment: IPreloaderExperiment): Int {
        return experiment.preloadSizeS2
    }
}
