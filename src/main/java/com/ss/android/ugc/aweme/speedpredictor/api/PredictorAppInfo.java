/*
 * Describes the host app and its network conditions to the predictors; CloudPredictorAdapter
 * forwards its calls to it, and SDKSpeedCalculator reads parts of it for the model runtime and
 * plan parameters.
 */
package com.ss.android.ugc.aweme.speedpredictor.api;

import java.util.concurrent.ExecutorService;

/**
 * App Infos.
 */
public interface PredictorAppInfo {

    boolean verifyRequest(String key, String verifyValue, String content);

    String getChannel();

    String getAppVersion();

    String getAppName();

    String getDeviceType();

    boolean isDebug();

    String getAccessType();

    String getCountry();

    int getSignalStrength();

    ExecutorService getExecutor();
}
