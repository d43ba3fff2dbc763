/*
 * Service for type 2 of ISpeedPredictorService.create; each build call returns a new
 * CloudSpeedCalculator with no configuration applied yet.
 */
package com.ss.android.ugc.aweme.speedpredictor.cloudimpl;

import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedCalculator;
import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedPredictorService;

public class CloudSpeedPredictorServiceImpl implements ISpeedPredictorService {
    @Override
    public ISpeedCalculator build() {
        return new CloudSpeedCalculator();
    }
}
