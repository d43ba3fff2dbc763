package com.fenleza.business.profile.utils

/**
 * Precedence between these values is set in FlowStatusResolver, not by declaration order.
 */
enum class OthersHomePageStatus {
    Unknown,   // 无状态
    Flowing,   // 关注
    Flowed,    // 被关注
    FlowEachOther, // 互相关注
    Blocked,   // 被拉黑
    Blocking,  // 拉黑
    Baned,     // 封禁
    Canceled,  // 注销
}
