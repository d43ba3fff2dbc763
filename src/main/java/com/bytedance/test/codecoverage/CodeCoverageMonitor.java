/*
 * Builds a coverage data file path from host build metadata, device ID, app version and build
 * type, writes coverage data to that path on request, and uploads it with a JSON plugin message.
 * The constructor loads host metadata through appMessageLoad and then computes the path.
 * setDeviceID and setAppVersion recompute the path, so they must be called before dataWriteNow for
 * the written file to carry those values. InstrumentStatus is static and shared by all instances:
 * once a write throws, writing and uploading are both skipped for the rest of the process.
 */
package com.bytedance.test.codecoverage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.test.codecoverage.utils.appMessageLoad;
import com.bytedance.test.codecoverage.utils.dataUploadUtils;
import com.bytedance.test.codecoverage.utils.jacocoDataCollect;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class CodeCoverageMonitor {
    private static final String LOGTAG = "CodeCoverageMonitor";

    /**
     * setDataCacheFilePath gives this a trailing "/" the first time it runs.
     */
    private String SDCardCachePath;
    private String DataCacheFilePath = "";

    /**
     * While empty, the file name uses "null" in this slot.
     */
    private String DeviceID = "";
    private String AppVersion = "001";

    /**
     * Static, so a failed write in one instance disables every instance; nothing sets it back to
     * true.
     */
    private static boolean InstrumentStatus = true;
    private boolean ReleaseMode = true;
    private boolean MiraMonitorStatus = true;

    private appMessageLoad pluginMessage;

    public CodeCoverageMonitor(String SDCardCachePath, boolean ReleaseMode , Context mContext,boolean MiraMonitorStatus){
        MethodCollector.i(12996);
        this.SDCardCachePath = SDCardCachePath;
        this.ReleaseMode = ReleaseMode;
        this.MiraMonitorStatus = MiraMonitorStatus;
        pluginMessage = new appMessageLoad(mContext, MiraMonitorStatus);

        setDataCacheFilePath();
        MethodCollector.o(12996);
    }

    /**
     * Example: cache path "/sdcard/cov", app "tt_bytecov", version "001", branch "test_jacoco",
     * commit "c1", no device ID and release mode give
     * "/sdcard/cov/tt_bytecov___001___test_jacoco___c1___null___release.ec".
     */
    private void setDataCacheFilePath(){
        // The field itself is updated, so later recomputations do not add a second slash.
        if(!SDCardCachePath.endsWith("/"))
            SDCardCachePath = SDCardCachePath + "/";

        String HostAppName = pluginMessage.getHostAppName();
        String CommitID = pluginMessage.getHostGitCommit();
        String BranchName = pluginMessage.getHostGitBranch();
        // A branch such as "feature/x" becomes "feature-x", so it cannot add a directory level to
        // the path.
        BranchName = BranchName.replaceAll("/", "-");
        String TempDeviceID = DeviceID;

        if(TempDeviceID.equals(""))
            TempDeviceID  = "null";


        String BuildType = ReleaseMode ? "release" : "debug";



        DataCacheFilePath = SDCardCachePath + HostAppName + "___"
                                            + AppVersion + "___"
                                            + BranchName + "___"
                                            + CommitID   + "___"
                                            + TempDeviceID  + "___"
                                            + BuildType + ".ec";

    }

    /**
     * Returns false without any network call while instrumentation is disabled; when the Mira flag
     * is off, "{}" is sent in place of the plugin message.
     */
    public boolean dataUpload(){
        //进行数据上传
        boolean uploadStatus = false;
        if(InstrumentStatus) {
            String JSON_data = MiraMonitorStatus ? appMessageLoad.getPluginMessage2JSONString() : "{}";
            uploadStatus = dataUploadUtils.dataFileUpload(DataCacheFilePath, JSON_data);
        }
        return uploadStatus;
    }

    /**
     * Any Throwable disables instrumentation, but only the two exception types checked below are
     * logged.
     */
    public void dataWriteNow(){
         if(InstrumentStatus) {
             try {
                 jacocoDataCollect.writeCoverageData(DataCacheFilePath);
             } catch (Throwable e) {
                 InstrumentStatus = false;
                 if (e instanceof ClassNotFoundException)
                     Log.i(LOGTAG, "There is no byteCov probes in APK！");
                 if (e instanceof InvocationTargetException)
                     Log.i(LOGTAG, "JacocoAgent is not start!!");
             }
         }
    }

    public Map<String,Integer> getCoveragePluginList(){
        return pluginMessage.getCoveragePluginMessage();
    }



    public String getDeviceID() {
        return DeviceID;
    }

    public boolean getMiraMonitorStatus(){return MiraMonitorStatus;}

    public boolean getInstrumentStatus() {
        return InstrumentStatus;
    }

    /**
     * A null or empty ID is ignored, and the previous ID and path are kept.
     */
    public void setDeviceID(String deviceID) {
        MethodCollector.i(13075);
        if (!TextUtils.isEmpty(deviceID)) {
            DeviceID = deviceID;
            setDataCacheFilePath();
        }
        MethodCollector.o(13075);
    }

    /**
     * As with setDeviceID, a null or empty version leaves the current path unchanged.
     */
    public void setAppVersion(String appVersion){
        if (!TextUtils.isEmpty(appVersion)) {
            AppVersion = appVersion;
            setDataCacheFilePath();
        }
    }

    /**
     * This only affects which JSON dataUpload sends; pluginMessage keeps the flag it was built
     * with.
     */
    public void setMiraMonitorStatus(boolean miraMonitorStatus) {
        MiraMonitorStatus = miraMonitorStatus;
    }
}
