/*
 * Identifies each settings row kind. SettingsItemBinder shows switches only for OpenLike and
 * OpenGender, and leaves icons untinted for About, Share and Privacy.
 */
package com.fenleza.business.profile.settings

enum class SettingsType {
    Profile,
    Privacy,
    Share,
    Feedback,
    About,
    ContactUs,
    Logout,
    Cancel,
    PrivacyAgreement,
    CommunityGuidelines,
    UserAgreement,

    UserInfo,
    AppAuth,
    ThirdInfoList,
    RecordNumber,
    OpenSource,
    WechatGroup,

    DouyinAccount,
    XiaohongshuAccount,
    WeiboAccount,
    InstagramAccount,
    XAccount,
    LineAccount,
    LineGroup,
    OpenLike,
    OpenGender,

    // 黑名单
    Blacklist
}
