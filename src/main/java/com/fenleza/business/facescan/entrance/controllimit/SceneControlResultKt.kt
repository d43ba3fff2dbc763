package com.fenleza.business.facescan.entrance.controllimit

import butterfly.api.aigc.control.kotlin.GetSceneControlResultResponse

// True only when both the response status and the control result code are 0.
fun GetSceneControlResultResponse.isSuccessful(): Boolean {
    // A missing controlResult gives null, which never equals 0, so it counts as failure.
    return this.statusInfo.statusCode == 0 && this.controlResult?.resCode == 0
}
