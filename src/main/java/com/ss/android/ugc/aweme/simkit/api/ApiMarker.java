/*
 * Declares an empty marker interface with no members to implement.
 */
package com.ss.android.ugc.aweme.simkit.api;

public interface ApiMarker {

}
