/*
 * Carries the fields sent to create a digital avatar, with Gson mapping each property to the JSON
 * key named in its annotation.
 */
package butterfly.api.aigc.digital_avatar.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only uploadType must be given; every other field defaults to null.
 */
data class CreateDigitalAvatarRequest(
    @SerializedName("upload_type") var uploadType: DigitalAvatarUploadType,
    @SerializedName("resources") var resources: List<String>? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("from_album") var fromAlbum: Boolean? = null,
    @SerializedName("preprocess") var preprocess: List<Preprocess>? = null,
    @SerializedName("raw_upload_infos") var rawUploadInfos: List<RawUploadInfo>? = null
) : Serializable
