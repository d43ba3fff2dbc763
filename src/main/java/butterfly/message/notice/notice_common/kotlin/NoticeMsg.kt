/*
 * Holds one notification message as parsed from JSON, with Gson mapping each snake_case key to a
 * property through @SerializedName. Two properties are required in the constructor: the type and
 * the event time. Three optional properties carry offline-push settings. Every other property is a
 * nullable slot for one kind of notice body. A message is expected to carry the body that matches
 * its type, but nothing in this class checks that.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each property is a var, so callers can change a message after it has been built. As a data
 * class, its equals, hashCode and copy cover every property. For example, JSON holding only
 * notice_type, event_time and new_follower_notice yields an object with newFollowerNotice set.
 * Built through the constructor, such a message has the push settings and all other bodies null.
 * Java serialization of a message works only if its type value and every non-null body object are
 * also Serializable.
 */
data class NoticeMsg(

    /**
     * 消息类型
     */
    @SerializedName("notice_type")
    var noticeType: NoticeType,

    /**
     * 消息创建时间
     */
    @SerializedName("event_time")
    var eventTime: Long,

    /**
     * 推送相关
     */

    // 是否需要离线推送
    @SerializedName("is_need_push")
    var isNeedPush: Boolean? = null,

    // 离线推送的标题
    @SerializedName("notice_title")
    var noticeTitle: String? = null,

    // 客户端最低版本
    @SerializedName("min_version")
    var minVersion: String? = null,

    /**
     * 不可折叠消息体
     */

    //  活动
    @SerializedName("activity_notice")
    var activityNotice: ActivityNotice? = null,

    // 违规处罚
    @SerializedName("penalty_notice")
    var penaltyNotice: PenaltyNotice? = null,

    /**
     * 可折叠消息体
     */
    //  新粉丝
    @SerializedName("new_follower_notice")
    var newFollowerNotice: NewFollowerNotice? = null,

    //  作品被赞
    @SerializedName("artwork_liked_notice")
    var artworkLikedNotice: ArtworkLikedNotice? = null,

    //  评论被赞
    @SerializedName("comment_liked_notice")
    var commentLikedNotice: CommentLikedNotice? = null,

    //  作品被评论
    @SerializedName("artwork_commented_notice")
    var artworkCommentedNotice: ArtworkCommentedNotice? = null,

    //  评论被回复
    @SerializedName("comment_replied_notice")
    var commentRepliedNotice: CommentRepliedNotice? = null,

    //  作品被转做
    @SerializedName("artwork_reused_notice")
    var artworkReusedNotice: ArtworkReusedNotice? = null,

    //  prompt被使用
    @SerializedName("prompt_reused_notice")
    var promptReusedNotice: PromptReusedNotice? = null,

    // 主题下线
    @SerializedName("topic_offline_notice")
    var topicOfflineNotice: TopicOfflineNotice? = null,

    // 转做作品下架
    @SerializedName("artwork_reused_unpublish_notice")
    var artworkReusedUnpublishNotice: ArtworkReusedUnpublishNotice? = null,

    // 参考图
    @SerializedName("ref_image_notice")
    var refImageNotice: RefImageNotice? = null,

    // 新转做消息类型
    @SerializedName("artwork_reused_notice_v2")
    var artworkReusedNoticeV2: ArtworkReusedV2Notice? = null,

    // 新提示词使用消息类型
    @SerializedName("prompt_reused_notice_v2")
    var promptReusedNoticeV2: PromptReusedV2Notice? = null,

    // 作品图被评论
    @SerializedName("artwork_image_commented_notice")
    var artworkImageCommentedNotice: ArtworkImageCommentedNotice? = null,

    // 评论图被回复
    @SerializedName("comment_image_replied_notice")
    var commentImageRepliedNotice: CommentImageRepliedNotice? = null,

    // 合照消息

    // 邀请消息
    @SerializedName("group_photo_invited_notice")
    var groupPhotoInvitedNotice: GroupPhotoInvitedNotice? = null,


    // 进入完成态
    @SerializedName("group_photo_completed_notice")
    var groupPhotoCompletedNotice: GroupPhotoCompletedNotice? = null,

    // 已发布
    @SerializedName("group_photo_published_notice")
    var groupPhotoPublishedNotice: GroupPhotoPublishedNotice? = null,

    // 下线
    @SerializedName("group_photo_offline_notice")
    var groupPhotoOfflineNotice: GroupPhotoOfflineNotice? = null
) : Serializable
