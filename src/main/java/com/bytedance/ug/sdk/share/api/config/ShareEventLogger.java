/*
 * Host sink for the SDK's output: leveled log messages, share reports with handler and block
 * lists, tracked share info, and named events with JSON params.
 */
package com.bytedance.ug.sdk.share.api.config;

import android.content.Context;
import com.bytedance.ug.sdk.share.api.entity.ShareTrackInfo;
import org.json.JSONObject;
import java.util.List;

/** Host log and event reporting for shares. */
public interface ShareEventLogger {
    void logMessage(int level, String tag, String msg);

    void reportShare(Context context, String scene, JSONObject extras, List<String> logHandlerSet, List<String> blackList);

    void trackEvent(String shareTag, ShareTrackInfo trackInfo);

    void onEvent(String eventName, JSONObject eventParams);
}
