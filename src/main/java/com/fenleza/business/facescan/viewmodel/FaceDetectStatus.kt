/*
 * Lists the statuses a face detection can report, from Start to Finish.
 */
package com.fenleza.business.facescan.viewmodel

enum class FaceDetectStatus {
    Start,
    Adjust,
    Pass,
    Ready,
    Failed,
    InProgress,
    Finish
}
