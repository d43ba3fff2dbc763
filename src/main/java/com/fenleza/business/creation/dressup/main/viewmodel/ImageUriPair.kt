package com.fenleza.business.creation.dressup.main.viewmodel

/**
 * remoteUri holds the non-empty upload result for localUri.
 */
class ImageUriPair(
    val localUri: String?,
    val remoteUri: String,
)
