/*
 * Contract for reaching each pull service. PullServiceManager.getInstance() returns the
 * implementation, which creates each service lazily and returns the same object on later calls.
 */
package com.ss.android.pull.support;

import com.ss.android.pull.support.api.ClientIntelligenceApi;
import com.ss.android.pull.support.api.PullConfigApi;
import com.ss.android.pull.support.api.PullEventApi;
import com.ss.android.pull.support.api.PullRequestApi;
import com.ss.android.pull.support.api.PullSettings;

public interface PullServices {

    PullConfigApi getConfigApi();

    PullRequestApi getRequestApi();

    PullSettings getSettings();

    PullEventApi getEventApi();

    ClientIntelligenceApi getClientIntelligenceApi();
}
