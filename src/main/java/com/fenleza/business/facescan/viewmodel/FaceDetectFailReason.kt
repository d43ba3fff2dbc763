/*
 * Lists the reasons a face detection check can report, with None meaning no failure.
 */
package com.fenleza.business.facescan.viewmodel

enum class FaceDetectFailReason {
    None,
    Eyes,
    FaceCount,
    Expression,
    FaceAngle,
    SaveImage,
    AvatarExisted,
    NetError,
    Sharpness,
    DistanceFar,
    DistanceClose,
    Position,
    FaceAngleRightOver,
    FaceAngleLeftOver
}
