package com.fenleza.business.home.detail.transition

import android.graphics.Rect

/**
 * 作品面板转场参数。
 *
 * @param artworkImageRect   作品图区域
 * @param artworkImageRadius 作品图圆角
 * @param nicknameTop        昵称顶部位置
 * @param avatarSize         头像大小
 * @param panelTop           面板顶部位置
 * @param topReservedHeight  顶部预留高度
 */
public data class ArtworkPanelTransitionParams(
    val artworkImageRect: Rect?,
    val artworkImageRadius: FloatArray?,
    val nicknameTop: Int?,
    val avatarSize: Int?,
    val panelTop: Int?,
    val topReservedHeight: Float = 0f,
)
