/*
 * Holds three image address strings parsed by Gson, with hand-written equals, hashCode and
 * toString that cover all of them.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

/**
 * mainUrl starts as an empty string while the other two start as null, yet all three still go
 * through null-safe checks below.
 */
class PicUrl(
    @SerializedName("backup_url")
    private var backupUrl: String? = null,
    @SerializedName("main_url")
    private var mainUrl: String? = "",
    @SerializedName("uri")
    private var uri: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PicUrl) return false
        return backupUrl == other.backupUrl && mainUrl == other.mainUrl && uri == other.uri
    }

    /**
     * A null field adds 0, and so does an empty string, since its hash is 0. An empty mainUrl
     * therefore hashes like a null one, although equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = backupUrl?.hashCode() ?: 0
        result = result * 31 + (mainUrl?.hashCode() ?: 0)
        result = result * 31 + (uri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "PicUrl(backup_url=$backupUrl, main_url=$mainUrl, uri=$uri)"
}
