package com.bytedance.android.service.manager.redbadge;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * The app icon's badge: sets the count and tells the pull request what was shown.
 */
public interface IRedBadgeExternalService {

    void applyCount(Context context, int count);

    JSONObject getRedBadgeRequestBody(Context context, boolean isBackground);

    /** Times (ms) at which a badge was shown. */
    List<Long> getRedBadgeShowHistoryList(Context context);
}
