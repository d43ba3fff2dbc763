/*
 * Lists scene kinds that Gson writes and reads as the strings "1" to "7" rather than as the
 * constant names.
 */
package com.fenleza.fly.roma

import com.google.gson.annotations.SerializedName

enum class EditionSceneType {
    @SerializedName("1")
    NewScene,

    @SerializedName("2")
    ArtworkFeedScene,

    @SerializedName("3")
    ArtworkShareScene,

    @SerializedName("4")
    RecordReEditScene,

    @SerializedName("5")
    RecordContinueScene,

    @SerializedName("6")
    RecordShareScene,

    /**
     * UnKnown has its own wire value "7", just like any other constant.
     */
    @SerializedName("7")
    UnKnown
}
