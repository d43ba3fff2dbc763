/*
 * Holds a sticker's placement (center, rotation, scale) and its start, end, UI start and UI end
 * times. Gson writes and reads these under the short or prefixed keys given in the annotations.
 * Cloning gives a shallow copy.
 */
package com.bytedance.flow.butterfly.creation.nle.sticker.model

import com.google.gson.annotations.SerializedName

open class BaseStickerModel(
    @SerializedName("x")
    open var centerX: Float = 0F,
    @SerializedName("y")
    open var centerY: Float = 0F,
    @SerializedName("r")
    open var rotation: Float = 0F,
    @SerializedName("s")
    open var scale: Float = 1F,
    @SerializedName("mStartTime")
    open var startTime: Int = 0,
    @SerializedName("mEndTime")
    open var endTime: Int = 0,
    @SerializedName("mUIStartTime")
    open var uiStartTime: Int = 0,
    @SerializedName("mUIEndTime")
    open var uiEndTime: Int = 0,
) : Cloneable {

    /**
     * Copies through Object.clone; if cloning throws, a default model is returned instead and none
     * of this model's values carry over.
     */
    public override fun clone(): BaseStickerModel {
        return try {
            super.clone() as BaseStickerModel
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
            BaseStickerModel()
        }
    }

    /**
     * An endTime of zero counts as no time data, so a sticker whose range ends exactly at 0 reads
     * as having none.
     */
    fun hasTimeData() = endTime != 0
}
