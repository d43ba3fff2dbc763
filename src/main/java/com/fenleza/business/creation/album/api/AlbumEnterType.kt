/*
 * Identifies where the album was opened from; trackerName is the string reported for tracking.
 */
package com.fenleza.business.creation.album.api

/**
 * 相册来源
 **/
enum class AlbumEnterType(val trackerName: String) {
    IMG2IMG("img2img"),

    CreateAvatar("create_avatar"),

    /**
     *  上传头像
     */
    UploadHeadshot("upload_headshot")
}
