/*
 * Holds media picker settings fixed at construction as private values, plus public mutable fields
 * that callers set afterwards.
 */
package com.bytedance.ies.xbridge.base.runtime.model

class MediaPickerConfig (
        private val mediaTypes: List<String>,
        private val sourceType: String,
        private val maxCount: Int,
        private val compressImage: Boolean,
        private val saveToPhotoAlbum: Boolean,
        private val cameraType: String,
        private val needBinaryData: Boolean,
        private val compressWidth: Int,
        private val compressHeight: Int) {

    /**
     * The public fields start as false or zero and do not depend on the constructor values.
     */
    var cropped: Boolean = false
    var width: Int = 0
    var height: Int = 0
    var quality: Int = 0
    var rotation: Int = 0
    var muted: Boolean = false
    var enabled: Boolean = false
}
