// Stand-in for the video engine's data loader listener (com.ss.ttvideoengine.DataLoaderListener;
// served by no registry): what the media data loader tells its host and asks of it.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.DataLoaderCDNLog;
import com.ss.ttvideoengine.utils.Error;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public interface DataLoaderListener {
    /** Bytes cached of one key, as a task loads it. */
    void onTaskProgress(DataLoaderHelper.DataLoaderTaskProgressInfo info);

    void onLoadProgress(DataLoaderHelper.DataLoaderTaskLoadProgress progress);

    /** The domain to retry a url's host with; none by default. */
    default String getBackupDomain(String domain) {
        return null;
    }

    String getCheckSumInfo(String fileKey);

    HashMap<String, String> getCustomHttpHeaders(String url);

    String apiStringForFetchVideoModel(Map<String, String> params, String videoId, Resolution resolution);

    String authStringForFetchVideoModel(String videoId, Resolution resolution);

    boolean loadLibrary(String libname);

    /** A loader event: 2 is a finished download (code: bytes, param: ms). */
    void onNotify(int what, long code, long param, String info);

    void onStartComplete();

    void dataLoaderError(String videoId, int errorType, Error error);

    void onNotifyCDNLog(DataLoaderCDNLog log);

    void onNotifyCDNLog(JSONObject log);

    void onLogInfoToMonitor(int what, String logType, JSONObject log);

    void onLogInfo(int what, String logType, JSONObject log);

    void onMultiNetworkSwitch(String origIp, String newIp);
}
