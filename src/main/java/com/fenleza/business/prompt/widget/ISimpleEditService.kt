package com.fenleza.business.prompt.widget

import android.graphics.Point
import androidx.fragment.app.FragmentManager
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.user.kotlin.UserInfo
import com.bytedance.news.common.service.manager.IService
import org.json.JSONObject

interface ISimpleEditService : IService {

    /**
     * 展示邀请好友弹窗
     *
     * @param fm 用于弹窗的 FragmentManager
     * @param scene 弹窗场景
     * @param artwork 源图
     * @param artworkResource 源图资源
     * @param record 图片相关的record
     * @param recordImage record中图片的具体数据
     * @param extraMobInfo 额外的打点参数
     * @param userClickCallback 点击了UserItem的时候的回调
     */
    fun showInviteFriendDialog(
        fm: FragmentManager,
        scene: InviteFriendDialogScene,
        artwork: Artwork? = null,
        artworkResource: ArtworkResource? = null,
        record: CreationRecord? = null,
        recordImage: CreationImage? = null,

        extraMobInfo: JSONObject? = null,
        userClickCallback: (UserInfo, buttonLocation: Point) -> Unit,
    )

    /**
     * 请求是否可合照
     */
    suspend fun requestCanGroupPhotoUsers(targetId: Long)


    /**
     * 输入文本弹窗
     *
     * @param config 弹窗配置，包含文本内容、配色方案等
     * @param callback 弹窗交互回调函数，参数分别为用户输入内容，以及弹窗回调交互
     */
    fun showSimpleEditDialog(
        config: EditDialogConfig,
        callback: (String, EditDialogCallback) -> Unit
    )
}
