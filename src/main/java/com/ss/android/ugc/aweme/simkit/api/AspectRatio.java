/*
 * Lists four scaling modes; as an enum it serializes by constant name.
 */
package com.ss.android.ugc.aweme.simkit.api;

import java.io.Serializable;

public enum AspectRatio implements Serializable {

    FIT_WIDTH,

    FIT_HEIGHT,

    CENTER_CROP,

    CENTER_INSIDE
}
