package com.bytedance.flow.butterfly.profile

import com.bytedance.assem.arch.extensions.AssemHierarchyData

/**
 * 推荐用户配置
 */
data class RecUserConfig(

    /**
     * 推荐场景区分的key
     */
    val sceneKey: String,

    /**
     * 卡片排版是否是横向布局
     */
    val isHorizontal: Boolean = true,

    /**
     * 返回的主页卡片数限制
     */
    val pageLimit: Int = 0,

    /**
     * 是否需要更新globalOffset
     */
    val updateGlobalOffset: Boolean = false,

    /**
     * 是否支持自动请求推荐接口
     */
    val autoRefresh: Boolean = true,

    /**
     * 是否支持在最末尾时候分页加载更多用户
     */
    val enableLoadMore: Boolean = false,

    /**
     * 是否支持删除推荐用户卡片
     */
    val enableDeleteCell: Boolean = false,

    /**
     * 是否显示跳转到推荐用户榜单入口
     */
    val showDetailEntrance: Boolean = true,

    /**
     * assem首个item距离上边的top值
     */
    val topPadding: Int = 0,

    /**
     * assem最后一个item距离下边的bottom值
     */
    val bottomPadding: Int = 0,

    val titleHorizontal: Int = 0,

    val listHorizontal: Int = 0,

    /**
     * 分组标题文本
     */
    val titleText: String? = null,

    /**
     * 尾部文案
     */
    val footerText: String? = null,

    /**
     * 是否显示空态提示布局
     */
    val showEmpty: Boolean = false,

    /**
     * 用户行为回调
     */
    val callback: ProfileActionListener? = null
) : AssemHierarchyData
