/*
 * Declares an empty class that implements SimKitTag and adds nothing.
 */
package com.ss.android.ugc.aweme.simkit;

public class DefaultSimKit implements SimKitTag {
}
