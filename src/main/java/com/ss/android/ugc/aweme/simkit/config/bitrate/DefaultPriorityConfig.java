/*
 * Implements PriorityProvider with a fixed priority of 1.
 */
package com.ss.android.ugc.aweme.simkit.config.bitrate;

import com.ss.android.ugc.aweme.simkit.api.PriorityProvider;

public class DefaultPriorityConfig implements PriorityProvider {

    @Override
    public int getPriority() {
        return 1;
    }
}
