package com.fenleza.business.creation.dressup.main.viewmodel

// 上传图的本地 uri 和远程 uri
/**
 * remoteUri holds the non-empty upload result for localUri.
 */
class ImageUriPair(
    val localUri: String?,
    val remoteUri: String,
)
