/*
 * Enumerates the face directions Front, Left and Right, plus None.
 */
package com.fenleza.business.facescan.viewmodel

enum class FaceType {
    Front,
    Left,
    Right,
    None
}
