package com.fenleza.business.home.followtab.cell

/**
 *  @desc：feed流导流类型
 */
enum class FeedGuideType {
    //feed流没有更新
    NO_UPDATE,
    //已经关注的作者的内容用完了，没有其他内容了
    NO_MORE_CONTENT
}
