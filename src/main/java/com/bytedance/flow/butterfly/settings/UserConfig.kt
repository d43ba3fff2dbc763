package com.bytedance.flow.butterfly.settings

import com.google.gson.annotations.SerializedName

/**
 * Time spans are in seconds: 604800 = 7 × 24 × 3600. Every field is nullable, so readers must
 * handle null.
 */
data class UserConfig (
    // 通知栏权限弹窗 用户曾经关闭过通知每隔多少s弹一次 7天
    @SerializedName("notifications_permission_tip_block_time")
    val notificationsPermissionTipBlockTime: Int? = 604800,
    // 展示完成信息的 时间点之前注册的用户认为是老用户
    @SerializedName("new_or_old_user_show_complete_info")
    val newOrOldUserShowCompleteInfo: Int? = 1726070400,
    // 新用户 进入我的页 第几次 展示完成信息
    @SerializedName("new_user_click_mine_count_show_complete_info")
    val newUserClickMineCountShowCompleteInfo: Int? = 5,
    // 老用户 进入我的页 第几次 展示完成信息
    @SerializedName("old_user_click_mine_count_show_complete_info")
    val oldUserClickMineCountShowCompleteInfo: Int? = 2,
    // 进入我的页 展示完成信息的时间间隔 7天
    @SerializedName("show_complete_info_period_time")
    val showCompleteInfoPeriodTime: Int? = 604800,
    // 进入我的页 展示完成信息的时间间隔内 最多展示多少次
    @SerializedName("period_show_complete_info_max_count")
    val periodShowCompleteInfoMaxCount: Int? = 3
)
