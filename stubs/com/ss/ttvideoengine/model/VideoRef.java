// Stand-in for the video engine's video reference (com.ss.ttvideoengine.model.VideoRef; served by no
// registry): a dash video's id, length (key 3, in seconds) and its video and audio streams (key 234
// the audio list), read from the dash json: video_id, video_duration, and dynamic_video with
// dynamic_video_list and dynamic_audio_list.
package com.ss.ttvideoengine.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VideoRef {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;

    public String mVideoId;
    public int mVideoDuration;
    private List<VideoInfo> videoInfoList = new ArrayList<>();
    private List<VideoInfo> audioInfoList = new ArrayList<>();

    public void extractFields(JSONObject json) {
        mVideoId = json.optString("video_id", null);
        mVideoDuration = json.optInt("video_duration");
        JSONObject dynamic = json.optJSONObject("dynamic_video");
        if (dynamic != null) {
            videoInfoList = infos(dynamic.optJSONArray("dynamic_video_list"), TYPE_VIDEO);
            audioInfoList = infos(dynamic.optJSONArray("dynamic_audio_list"), TYPE_AUDIO);
        }
    }

    private static List<VideoInfo> infos(JSONArray items, int type) {
        List<VideoInfo> list = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) {
                VideoInfo info = new VideoInfo(type);
                info.extractFields(item);
                list.add(info);
            }
        }
        return list;
    }

    public List<VideoInfo> getVideoInfoList() {
        return videoInfoList;
    }

    public void setInfoLists(List<VideoInfo> videos, List<VideoInfo> audios) {
        videoInfoList = videos;
        audioInfoList = audios;
    }

    /** 234: the audio streams. */
    public List<VideoInfo> getValueList(int key) {
        return key == 234 ? audioInfoList : null;
    }

    /** 3: the length in seconds. */
    public int getValueInt(int key) {
        return key == 3 ? mVideoDuration : 0;
    }

    /** 2: the video id. */
    public String getValueStr(int key) {
        return key == 2 ? mVideoId : null;
    }
}
