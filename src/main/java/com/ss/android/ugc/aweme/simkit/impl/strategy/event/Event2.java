/*
 * Marker interface for events passed between strategies; it has no members.
 */
package com.ss.android.ugc.aweme.simkit.impl.strategy.event;

public interface Event2 {
}
