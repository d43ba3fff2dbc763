package com.fenleza.business.creation.album.impl.fragment

import com.fenleza.business.creation.album.api.AlbumConfig
import com.bytedance.assem.arch.extensions.AssemHierarchyData

/**
 * @Description: 相册各 Assem 共享的配置数据
 */
data class AlbumAssemConfig(
    val config: AlbumConfig?
): AssemHierarchyData
