/*
 * Pairs start and end readings, which count as comparable only when both are valid and share one
 * brightness mode.
 */
package com.ss.android.ugc.playerkit.e

internal class BrightnessSnapshot(
    val start: BrightInfo?,
    var end: BrightInfo?
) {
    val isComparable: Boolean
        get() = start != null
                && end != null
                && start.autoBrightness == end?.autoBrightness
                && start.isValid()
                && end?.isValid() == true
}
