/*
 * Holds a share payload parsed by Gson: title, description, open link, media type, picture count,
 * video duration, button text, token and token type, plus nested log, sharing-user, author and
 * picture objects. Each field except extraText is tied to a JSON key through SerializedName. Only
 * some fields have getters, so other code reads this payload through those accessors. The
 * RecognizeDialog interfaces receive this object whole.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShareData implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("open_url")
    private String openUrl;
    @SerializedName("media_type")
    private int mediaType;
    @SerializedName("pic_cnt")
    private int picCount;
    @SerializedName("video_duration")
    private int videoDuration;
    @SerializedName("button_text")
    private String buttonText;

    @SerializedName("token")
    private String token;
    @SerializedName("token_type")
    private int tokenType;
    /**
     * Nested objects are parsed into ShareLogInfo, ShareUserInfo and AuthorInfo and can be null
     * when the key is absent.
     */
    @SerializedName("log_info")
    private ShareLogInfo logInfo;

    @SerializedName("share_user_info")
    private ShareUserInfo shareUserInfo;
    @SerializedName("client_extra")
    private String clientExtra;


    @SerializedName("author_info")
    private AuthorInfo authorInfo;
    @SerializedName("pics")
    private List<ShareImage> pics;

    /**
     * Has no SerializedName, unlike the other fields; callers fill it through setExtraText.
     */
    private String extraText;

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getTitle() {
        return title;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public ShareUserInfo getShareUserInfo() {
        return shareUserInfo;
    }

    public List<ShareImage> getPics() {
        return pics;
    }

    public int getPicCount() {
        return picCount;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getButtonText() {
        return buttonText;
    }
}
