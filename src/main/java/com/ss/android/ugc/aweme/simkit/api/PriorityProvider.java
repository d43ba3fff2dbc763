/*
 * Supplies a priority that defaults to 1 unless an implementation overrides it.
 */
package com.ss.android.ugc.aweme.simkit.api;

public interface PriorityProvider {

    default int getPriority() {
        return 1;
    }
}
