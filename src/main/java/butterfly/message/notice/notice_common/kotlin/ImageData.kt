/*
 * Describes one image for Gson, whose JSON keys are capitalized, and is Serializable so it can be
 * passed whole.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * webUri and webUrl are separate required strings, stored side by side.
 */
data class ImageData(
    @SerializedName("WebUri")
    var webUri: String,

    @SerializedName("Width")
    var width:Int,

    @SerializedName("Height")
    var height:Int,

    @SerializedName("IsGIF")
    var isGIF:Boolean,

    @SerializedName("Format")
    var format:String,

    @SerializedName("WebUrl")
    var webUrl:String
): Serializable
