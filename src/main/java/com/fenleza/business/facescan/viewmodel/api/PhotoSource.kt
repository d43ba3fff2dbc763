/*
 * Marks whether a photo came from scanning or from an upload.
 */
package com.fenleza.business.facescan.viewmodel.api

enum class PhotoSource {
    SCAN, UPLOAD
}
