/*
 * Converts between the engine's Resolution values and the SDK's IResolution values. Both
 * directions list the same nineteen named qualities, so any value in that set survives a round
 * trip unchanged. Anything outside the set maps to Undefine on the other side. A new quality
 * therefore needs a line in both functions. If it is added to only one, its round trip ends at
 * Undefine.
 */
package com.ss.android.ugc.aweme.player.sdk.control

import com.ss.android.ugc.aweme.player.sdk.model.IResolution
import com.ss.ttvideoengine.Resolution

object ResolutionMapper {
    /**
     * Any engine value not listed here, such as Resolution.Undefine, becomes IResolution.Undefine.
     */
    fun toIResolution(resolution: Resolution): IResolution = when (resolution) {
        Resolution.Standard -> IResolution.Standard
        Resolution.High -> IResolution.High
        Resolution.SuperHigh -> IResolution.SuperHigh
        Resolution.ExtremelyHigh -> IResolution.ExtremelyHigh
        Resolution.FourK -> IResolution.FourK
        Resolution.HDR -> IResolution.HDR
        Resolution.Auto -> IResolution.Auto
        Resolution.L_Standard -> IResolution.L_Standard
        Resolution.H_High -> IResolution.H_High
        Resolution.TwoK -> IResolution.TwoK
        Resolution.ExtremelyHigh_50F -> IResolution.ExtremelyHigh_50F
        Resolution.TwoK_50F -> IResolution.TwoK_50F
        Resolution.FourK_50F -> IResolution.FourK_50F
        Resolution.ExtremelyHigh_60F -> IResolution.ExtremelyHigh_60F
        Resolution.TwoK_60F -> IResolution.TwoK_60F
        Resolution.FourK_60F -> IResolution.FourK_60F
        Resolution.ExtremelyHigh_120F -> IResolution.ExtremelyHigh_120F
        Resolution.TwoK_120F -> IResolution.TwoK_120F
        Resolution.FourK_120F -> IResolution.FourK_120F
        else -> IResolution.Undefine
    }

    /**
     * Accepts null. A null input falls to the else branch and yields Resolution.Undefine, as
     * IResolution.Undefine does.
     */
    fun toResolution(resolution: IResolution?): Resolution = when (resolution) {
        IResolution.Standard -> Resolution.Standard
        IResolution.High -> Resolution.High
        IResolution.SuperHigh -> Resolution.SuperHigh
        IResolution.ExtremelyHigh -> Resolution.ExtremelyHigh
        IResolution.FourK -> Resolution.FourK
        IResolution.HDR -> Resolution.HDR
        IResolution.Auto -> Resolution.Auto
        IResolution.L_Standard -> Resolution.L_Standard
        IResolution.H_High -> Resolution.H_High
        IResolution.TwoK -> Resolution.TwoK
        IResolution.ExtremelyHigh_50F -> Resolution.ExtremelyHigh_50F
        IResolution.TwoK_50F -> Resolution.TwoK_50F
        IResolution.FourK_50F -> Resolution.FourK_50F
        IResolution.ExtremelyHigh_60F -> Resolution.ExtremelyHigh_60F
        IResolution.TwoK_60F -> Resolution.TwoK_60F
        IResolution.FourK_60F -> Resolution.FourK_60F
        IResolution.ExtremelyHigh_120F -> Resolution.ExtremelyHigh_120F
        IResolution.TwoK_120F -> Resolution.TwoK_120F
        IResolution.FourK_120F -> Resolution.FourK_120F
        else -> Resolution.Undefine
    }
}
