/*
 * Event type that carries no data at all.
 */
package com.ss.android.ugc.aweme.simkit.impl.strategy.event;

public class EmptyEvent implements Event2 {
}
