package com.fenleza.business.login.bindmobile

import com.bytedance.flow.butterfly.service.CheckBindMobileResult

/** 绑定手机回调，NoOp */
internal val NoOpBindMobileCallback: (CheckBindMobileResult) -> Unit = {
    /* 无需处理 */
}
