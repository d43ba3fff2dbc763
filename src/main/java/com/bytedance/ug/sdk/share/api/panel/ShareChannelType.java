package com.bytedance.ug.sdk.share.api.panel;

/** The channels a share can go to, with their event name, display name and target package. */
public enum ShareChannelType {
    WX("weixin", "WeChat", "com.tencent.mm"),
    WX_TIMELINE("weixin_moments", "WeChat Moments", "com.tencent.mm"),
    QQ("qq", "QQ", "com.tencent.mobileqq"),
    QZONE("qzone", "QZone", "com.tencent.mobileqq"),
    WEIBO("weibo", "Weibo", "com.sina.weibo"),
    WEIBO_SG("weibo_sg", "Weibo", "com.sina.weibo"),
    DOUYIN("douyin", "Douyin", "com.ss.android.ugc.aweme"),
    DOUYIN_IM("douyin_im", "Douyin", "com.ss.android.ugc.aweme"),
    TIKTOK("tiktok", "TikTok", "com.zhiliaoapp.musically"),
    FACEBOOK("facebook", "Facebook", "com.facebook.katana"),
    MESSENGER("messenger", "Messenger", "com.facebook.orca"),
    INSTAGRAM("instagram", "Instagram", "com.instagram.android"),
    WHATSAPP("whatsapp", "WhatsApp", "com.whatsapp"),
    LINE("line", "LINE", "jp.naver.line.android"),
    SMS("sms", "SMS", null),
    EMAIL("email", "Email", null),
    SYSTEM("system", "System", null),
    COPY_LINK("copy_link", "Copy link", null),
    IMAGE_SHARE("image_share", "Image", null),
    LONG_IMAGE("long_image", "Long image", null);

    private final String itemTypeName;
    private final String channelName;
    private final String packageName;

    ShareChannelType(String itemTypeName, String channelName, String packageName) {
        this.itemTypeName = itemTypeName;
        this.channelName = channelName;
        this.packageName = packageName;
    }

    /** The channel's name in share events; empty for null. */
    public static String getShareItemTypeName(ShareChannelType type) {
        return type == null ? "" : type.itemTypeName;
    }

    /** The channel's name as the user reads it; empty for null. */
    public static String getShareChannelName(ShareChannelType type) {
        return type == null ? "" : type.channelName;
    }

    /** The package of the app the channel opens; null for null and for channels of the system. */
    public static String getSharePackageName(ShareChannelType type) {
        return type == null ? null : type.packageName;
    }
}
