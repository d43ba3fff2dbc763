/*
 * Lists the face scan steps; their ordinal values follow this declaration order.
 */
package com.fenleza.business.facescan.viewmodel

enum class FaceScanStep {
    Front,
    Right,
    Left,
    Checking,
    Uploading
}
