/*
 * Factory contract for speed calculators; create picks an implementation class by numeric type and
 * casts the loaded object to this interface before build is called.
 */
package com.ss.android.ugc.aweme.speedpredictor.api;

import com.ss.android.ugc.aweme.debuglog.ServiceLoader;

public interface ISpeedPredictorService {

    ISpeedCalculator build();

    /**
     * Loads the service implementation for the given type by class name.
     */
    static ISpeedPredictorService create(int type) {
        switch (type) {
            case 1:
                return (ISpeedPredictorService) ServiceLoader.load("com.ss.android.ugc.aweme.speedpredictor.impl.DTSpeedPredictorServiceImpl");
            case 2:
                return (ISpeedPredictorService) ServiceLoader.load("com.ss.android.ugc.aweme.speedpredictor.cloudimpl.CloudSpeedPredictorServiceImpl");
            // Any type other than 1 or 2 yields null, so callers must check the result before
            // calling build.
            default:
                return null;
        }
    }
}
