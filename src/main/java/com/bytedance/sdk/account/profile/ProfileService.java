/*
 * Declares the one operation a profile service offers: uploading an avatar, with the result sent
 * to a callback.
 */
package com.bytedance.sdk.account.profile;

import com.bytedance.sdk.account.profile.request.update.UploadAvatarCallback;

public interface ProfileService {
    void uploadAvatar(String avatar, UploadAvatarCallback callback);
}
