package com.bytedance.ug.sdk.share.api.callback;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import java.util.UUID;

/** Extra behaviour of a share: the token that identifies it. */
public class ShareExtra {

    /** A new random token each call; a caller's subclass may derive it from the content. */
    public String createToken(ShareContent content) {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The extra a content gets when its builder was given none. */
    public static class ShareExtraBuilder extends ShareExtra {
    }
}
