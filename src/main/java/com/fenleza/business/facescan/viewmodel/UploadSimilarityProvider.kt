/*
 * Supplies the upload similarity threshold as a no-argument function; settings are re-read on each
 * call, with 0.35 when the config or value is missing.
 */
package com.fenleza.business.facescan.viewmodel

import com.bytedance.flow.butterfly.settings.ScanFaceSettings
import com.bytedance.news.common.settings.SettingsManager

internal object UploadSimilarityProvider : Function0<Float> {

    private fun getSimilarityThreshold(): Float {
        val faceConfig = SettingsManager.getSettings(ScanFaceSettings::class.java).config
        return faceConfig?.uploadSimilarity ?: 0.35F
    }

    override fun invoke(): Float {
        return getSimilarityThreshold()
    }
}
