/*
 * Builds the permission events of a share and sends them through ShareManager's logEvent. Each
 * event carries the content's channel event name and share id. The status and result events also
 * add a status of granted or denied.
 */
package com.bytedance.ug.sdk.share.impl.event;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import org.json.JSONException;
import org.json.JSONObject;

/** Events of the storage permission that a share asks for. */
public class ShareEventReporter {

    public static void reportPermissionStatus(ShareContent content, boolean granted) {
        send("share_permission_status", content, granted);
    }

    public static void reportPermissionResult(ShareContent content, boolean granted) {
        send("share_permission_result", content, granted);
    }

    public static void reportPermissionShow(ShareContent content) {
        ShareManager.getInstance().logEvent("share_permission_show", params(content));
    }

    /**
     * Adds the status to the shared params; a JSONException on put is dropped, so the event is
     * still sent without the status.
     */
    private static void send(String event, ShareContent content, boolean granted) {
        JSONObject params = params(content);
        try {
            params.put("status", granted ? "granted" : "denied");
        } catch (JSONException ignored) {
        }
        ShareManager.getInstance().logEvent(event, params);
    }

    /**
     * Null content gives an empty object, so the event still goes out with no channel or share id.
     * Content with a null channel gets an empty channel name from getShareItemTypeName.
     */
    public static JSONObject params(ShareContent content) {
        JSONObject params = new JSONObject();
        if (content != null) {
            try {
                params.put("channel", ShareChannelType.getShareItemTypeName(content.getChannel()));
                params.put("share_id", content.getShareId());
            } catch (JSONException ignored) {
            }
        }
        return params;
    }
}
