// Stand-in for the video engine's video model (com.ss.ttvideoengine.model.VideoModel; served by no
// registry): a video's model as the server sent it, kept as json.
package com.ss.ttvideoengine.model;

import org.json.JSONObject;

public class VideoModel {
    private JSONObject json;

    public void extractFields(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getVideoRefStr(int key) {
        return json == null ? null : json.optString(key == 2 ? "video_id" : String.valueOf(key), null);
    }

    public long getVideoRefInt(int key) {
        return json == null ? 0 : json.optLong(key == 3 ? "video_duration" : String.valueOf(key));
    }
}
