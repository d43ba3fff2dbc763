/*
 * Holds the caller-supplied pull configuration and pull id, and can start a pull or be reset.
 */
package com.ss.android.pull.support.api;

import com.bytedance.android.service.manager.pull.PullConfiguration;

public interface PullConfigApi {

    void setConfiguration(PullConfiguration pullConfiguration);

    PullConfiguration getConfiguration();

    void reset();

    long getPullId();

    void requestPull();
}
