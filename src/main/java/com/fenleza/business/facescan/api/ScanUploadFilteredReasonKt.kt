/*
 * Turns each filter reason into display text by looking up its key in
 * ScanUploadTexts.ReasonTextKey through ResourceStrings. The when is returned as a value and has
 * no else branch, so a new enum constant will not compile until it gets its own mapping here.
 */
package com.fenleza.business.facescan.api

import com.fenleza.resource.ResourceStrings

fun ScanUploadFilteredReason.toDisplayText(): String {
    return when (this) {
        ScanUploadFilteredReason.MULTI_FACE -> {
            ResourceStrings.getString(ScanUploadTexts.ReasonTextKey.MULTI_FACE)
        }
        ScanUploadFilteredReason.NO_FACE -> {
            ResourceStrings.getString(ScanUploadTexts.ReasonTextKey.NO_FACE)
        }
        ScanUploadFilteredReason.NOT_YOURSELF -> {
            ResourceStrings.getString(ScanUploadTexts.ReasonTextKey.NOT_YOURSELF)
        }
        ScanUploadFilteredReason.UN_SHARP -> {
            ResourceStrings.getString(ScanUploadTexts.ReasonTextKey.UN_SHARP)
        }
        ScanUploadFilteredReason.BIG_COLOR_SCALE -> {
            ResourceStrings.getString(ScanUploadTexts.ReasonTextKey.BIG_COLOR_SCALE)
        }
        ScanUploadFilteredReason.FACE_SHIELD -> {
            ResourceStrings.getString(ScanUploadTexts.ReasonTextKey.FACE_SHIELD)
        }
        // Yaw and pitch failures share the POSE_FAIL key, so users see the same message for both.
        ScanUploadFilteredReason.YAW_FAIL -> {
            ResourceStrings.getString(ScanUploadTexts.ReasonTextKey.POSE_FAIL)
        }
        ScanUploadFilteredReason.PITCH_FAIL -> {
            ResourceStrings.getString(ScanUploadTexts.ReasonTextKey.POSE_FAIL)
        }
    }
}
