/*
 * Exposes four face-frame ratio bounds taken from the scan settings' cameraFaceFrameLimit list by
 * index 0 to 3, as min width, max width, min height and max height.
 */
package com.fenleza.business.facescan.viewmodel

import com.bytedance.flow.butterfly.settings.ScanFaceSettings
import com.bytedance.news.common.settings.SettingsManager

object FaceFrameLimits {

    /**
     * Read once when the object is first used; a missing config or a short list falls back per
     * index, so a list of [0.25, 0.45] gives 0.25, 0.45, 0.14 and 0.50.
     */
    private val frameLimit0: Float =
        SettingsManager.getSettings(ScanFaceSettings::class.java).config?.cameraFaceFrameLimit?.getOrNull(
            0
        ) ?: 0.20f
    private val frameLimit1: Float =
        SettingsManager.getSettings(ScanFaceSettings::class.java).config?.cameraFaceFrameLimit?.getOrNull(
            1
        ) ?: 0.40f
    private val frameLimit2: Float =
        SettingsManager.getSettings(ScanFaceSettings::class.java).config?.cameraFaceFrameLimit?.getOrNull(
            2
        ) ?: 0.14f
    private val frameLimit3: Float =
        SettingsManager.getSettings(ScanFaceSettings::class.java).config?.cameraFaceFrameLimit?.getOrNull(
            3
        ) ?: 0.50f

    fun getMinWidthRatio(): Float {
        return frameLimit0
    }

    fun getMaxWidthRatio(): Float {
        return frameLimit1
    }

    fun getMinHeightRatio(): Float {
        return frameLimit2
    }

    fun getMaxHeightRatio(): Float {
        return frameLimit3
    }

}
