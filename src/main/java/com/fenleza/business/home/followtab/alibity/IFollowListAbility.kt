package com.fenleza.business.home.followtab.alibity

import android.graphics.PointF
import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.assem.provider.AbilityComponent

/**
 * 关注tab的列表能力
 */
interface IFollowListAbility : AbilityComponent {
    /**
     * 插入ugc作品
     */
    fun insertArtWork(artwork: Artwork, updateTime: Long, onPostion: (PointF) -> Unit, onAnimationEnd: () -> Unit)

    /**
     * 刷新列表
     */
    fun refresh()

    /**
     * 上拉刷新
     */
    fun loadMore()

    /**
     * 滚动到指定index
     */
    fun scrollToPosition2(index: Int)
}
