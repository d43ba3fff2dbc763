package com.fenleza.business.facescan.api

import com.fenleza.business.facescan.R

/**
 * The texts of the face scan's upload step: why a picked photo was filtered out.
 */
object ScanUploadTexts {
    object ReasonTextKey {
        @JvmField val MULTI_FACE = R.string.scan_upload_reason_multi_face
        @JvmField val NO_FACE = R.string.scan_upload_reason_no_face
        @JvmField val NOT_YOURSELF = R.string.scan_upload_reason_not_yourself
        @JvmField val UN_SHARP = R.string.scan_upload_reason_un_sharp
        @JvmField val BIG_COLOR_SCALE = R.string.scan_upload_reason_big_color_scale
        @JvmField val FACE_SHIELD = R.string.scan_upload_reason_face_shield
        @JvmField val POSE_FAIL = R.string.scan_upload_reason_pose_fail
    }
}
