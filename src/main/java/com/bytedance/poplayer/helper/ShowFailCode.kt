/*
 * Numeric failure codes; reportShowFailed sends the chosen entry's failCode as the fail_code
 * string.
 */
package com.bytedance.poplayer.helper

// 简单先枚举，这里击发error对应错误码
enum class ShowFailCode(val failCode: Int) {
    POPUP_STATE_ERROR(1001),
    POPUP_DEPENDENCY(1002),
    POPUP_INTERCEPTOR(1003),
    POPUP_ASYNC_EXCEPTION(1004),
    POPUP_SHOW_EXCEPTION(1005)
}
