/*
 * Typed callback that receives the result of an avatar upload request.
 */
package com.bytedance.sdk.account.profile.request.update;

import com.bytedance.sdk.account.AbsCallback;

public abstract class UploadAvatarCallback extends AbsCallback<UploadAvatarResponse> {
}
