/*
 * Collects the settings one album screen is built from: header title, description and buttons,
 * first-load mode, tab and grid setup, tracking, status flags and preselected images.
 */
package com.fenleza.business.creation.album.api

import com.fenleza.business.creation.album.api.AlbumTabConfig.AllTabConfig
import com.fenleza.business.creation.album.api.AlbumTabConfig.FaceTabConfig

/**
 * Only topScrollTitle, albumItemConfig, trackerConfig and confirmPhotoCallback lack defaults, so
 * every caller must pass them.
 */
data class AlbumConfig (
    val topScrollTitle: String, // 顶部标题
    val headerDescConfig : HeaderDescConfig? = null, // 顶部描述
    val actionButtonsConfigs: List<ActionButtonConfig>? = null, // 顶部操作按钮
    val firstLandType: FirstLandType = FirstLandType.LAND_ALL_AND_USE_CACHE,// 缓存配置
    val allTabConfig: AllTabConfig = AllTabConfig(),
    val faceTabConfig: FaceTabConfig = FaceTabConfig(),
    val albumItemConfig : AlbumGridConfig, // 相册item
    val trackerConfig: AlbumTrackerConfig, // 埋点配置
    val confirmPhotoCallback: (List<String>, Boolean, AlbumUiCallback) -> Unit,  // 点击item回调
    val statusConfig: AlbumStatusConfig = AlbumStatusConfig(),
    val chosenImg: List<String> = emptyList(),
    val bottomTitle: String? = null
)
