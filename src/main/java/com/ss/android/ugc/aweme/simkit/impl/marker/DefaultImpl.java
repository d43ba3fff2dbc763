/*
 * Supplies an ApiMarker implementation that declares no members of its own.
 */
package com.ss.android.ugc.aweme.simkit.impl.marker;

import com.ss.android.ugc.aweme.simkit.api.ApiMarker;

public class DefaultImpl implements ApiMarker {
}
