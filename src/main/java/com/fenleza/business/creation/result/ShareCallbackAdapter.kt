package com.fenleza.business.creation.result

import com.bytedance.flow.butterfly.service.ShareCallback

/**
 * Empty [ShareCallback] bound to [activity].
 */
internal class ShareCallbackAdapter(
    private val activity: CreationResultActivity
) : ShareCallback {
}
