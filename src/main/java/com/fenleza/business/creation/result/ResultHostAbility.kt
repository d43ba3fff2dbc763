package com.fenleza.business.creation.result

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork

/**
 * Custom Host Ability Describing.
 */
interface ResultHostAbility {
    /**
     * When an Image Item is clicked.
     */
    fun onImageClicked(item: CreationImage)

    /**
     * 图像生成进度更新
     */
    fun onImageProgress(image: CreationImage, index: Int)

    /**
     * 完成一次Bind操作，携带holder一起回调出去
     * [holder] holder对象
     * [progress] 当前生成的progress进度
     */
    fun onImageBound(image: CreationImage, holder: ResultImageViewHolder?, progress: Int)

    /**
     * 列表项被移除，[index]是adapter中的位置
     */
    fun onItemRemoved(index: Int)

    /**
     * 图片被删除
     */
    fun onImageDeleted(item: CreationImage)

    fun getItemOffset(): Int

    /**
     * 获取生图记录信息
     */
    fun getRecordInfo(): Triple<CreationRecord?, Artwork?, String?>?

    /**
     * 重试
     */
    fun onRetry()

    /**
     * 点击“更多”按钮
     */
    fun onLoadMore()

    fun hasMore(): Boolean
}
