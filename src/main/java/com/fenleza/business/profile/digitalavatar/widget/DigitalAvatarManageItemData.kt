package com.fenleza.business.profile.digitalavatar.widget

import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatar

/**
 * 分身管理item数据
 *
 * @param avatar         分身信息
 * @param oldAvatarId   旧分身id
 *
 */
data class DigitalAvatarManageItemData(val avatar: DigitalAvatar, val oldAvatarId: Long)
