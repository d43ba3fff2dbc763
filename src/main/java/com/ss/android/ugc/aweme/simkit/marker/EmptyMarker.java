/*
 * Declares an empty marker interface with nothing to implement.
 */
package com.ss.android.ugc.aweme.simkit.marker;

public interface EmptyMarker {

}
