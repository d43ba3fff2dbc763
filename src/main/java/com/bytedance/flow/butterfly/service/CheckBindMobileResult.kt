package com.bytedance.flow.butterfly.service

/**
 * Outcome handed to callbacks of IBindMobileService.checkBindMobile and its stored callback.
 */
enum class CheckBindMobileResult {
    // 通过
    Pass,
    // 大陆手机号
    MainLand,
    // 不是中国大陆的用户
    NotMainLand,
    // 未绑定
    NotBind
}
