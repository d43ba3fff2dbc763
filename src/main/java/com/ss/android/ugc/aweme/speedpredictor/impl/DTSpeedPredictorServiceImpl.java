/*
 * Service for type 1 of ISpeedPredictorService.create; each build call returns a new, unconfigured
 * SDKSpeedCalculator.
 */
package com.ss.android.ugc.aweme.speedpredictor.impl;

import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedCalculator;
import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedPredictorService;

public class DTSpeedPredictorServiceImpl implements ISpeedPredictorService {

    @Override
    public ISpeedCalculator build() {
        return new SDKSpeedCalculator();
    }
}
