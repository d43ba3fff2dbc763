/*
 * Holds path fragments for profile endpoints and turns the avatar-upload path into a full URL
 * through the inherited buildUrl.
 */
package com.bytedance.sdk.account.profile;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.model.AccountUrls;

public class ProfileUrls extends AccountUrls {
    private static String canModifyPath = "/user/check/can_modify/";
    /**
     * defaultInfoPath is the only public path, so other classes can read or reassign it directly.
     */
    public static String defaultInfoPath = "/user/check/default_info/";
    private static String remainUpdateTimesPath = "/user/get/remain_update_times/";
    private static String uploadAvatarPath = "/user/update/upload_avatar/";
    private static String userInfoPath = "/user/update/user_info/";

    public static String getUploadAvatarUrl() {
        MethodCollector.i(19717);
        String buildUrl = buildUrl(uploadAvatarPath);
        MethodCollector.o(19717);
        return buildUrl;
    }
}
