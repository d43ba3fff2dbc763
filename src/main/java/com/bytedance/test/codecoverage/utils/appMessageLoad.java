/*
 * Supplies host build metadata (app name, git branch, commit) that is used to name the coverage
 * file. The values are held in static fields that start with built-in defaults. The first instance
 * constructed in a process overrides them from the asset byte_cov/main.properties. The static
 * appMessageLoadHasInit guard then stops later instances from reading the asset again, even when
 * they are given a different Context. The plugin accessors return an empty map and an empty JSON
 * object.
 */
package com.bytedance.test.codecoverage.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class appMessageLoad {
    private static final String LOGTAG = "CoverageMonitor";

    private Context mContext;

    /**
     * Set only after the load has run, so the asset is read at most once per process.
     */
    private static boolean appMessageLoadHasInit = false;
    private boolean MiraMonitorStatus = true;

    private static String HOST_APP_NAME                  = "tt_bytecov";
    private static String HOST_GIT_BRANCH                = "test_jacoco";
    private static String HOST_GIT_COMMIT                = "ecf00a5_20141205";

    private static Map<String, String> PLUGIN_MESSAGE_MAP  = new HashMap<String, String>();

    /**
     * Only the first instance in the process runs the loaders; later instances reuse the static
     * values.
     */
    public appMessageLoad(Context mContext) {
        MethodCollector.i(12997);
        this.mContext = mContext;
        if (!appMessageLoadHasInit) {
            jacocoHostMessageLoad();
            jacocoPluginMessageLoad();

            appMessageLoadHasInit = true;
        }
        MethodCollector.o(12997);
    }

    /**
     * Unlike the one-argument constructor, this one runs only the host metadata load.
     */
    public appMessageLoad(Context mContext, boolean MiraMonitorStatus) {
        MethodCollector.i(13076);
        this.MiraMonitorStatus = MiraMonitorStatus;
        this.mContext = mContext;
        if (!appMessageLoadHasInit) {
            jacocoHostMessageLoad();
            appMessageLoadHasInit = true;
        }
        MethodCollector.o(13076);
    }


    public String  getHostAppName(){
        return HOST_APP_NAME;
    }

    public String  getHostGitBranch(){
        return HOST_GIT_BRANCH;
    }

    public String  getHostGitCommit(){
        return HOST_GIT_COMMIT;
    }

    /**
     * A property overrides its default only when it is present and non-empty. If the asset cannot
     * be opened or parsed, the inner catch logs the error and the defaults stay. The outer catch
     * handles a failure while closing the stream.
     */
    private void jacocoHostMessageLoad(){
        MethodCollector.i(13137);
        InputStream IS = null;
        try {
            Properties mainPro = new Properties();
            AssetManager assetManager = mContext.getAssets();
            try {
                IS = assetManager.open("byte_cov/main.properties");
                mainPro.load(IS);
                // For example, a line "GITREPO_ID=" with no value keeps the default "tt_bytecov".
                if(!mainPro.getProperty("GITREPO_ID", "").equals("")){
                    HOST_APP_NAME = mainPro.getProperty("GITREPO_ID");
                }
                if(!mainPro.getProperty("BRANCH_BUILD", "").equals("")){
                    // Slashes in the branch are already replaced here; CodeCoverageMonitor
                    // replaces them again, which has no further effect.
                    HOST_GIT_BRANCH = mainPro.getProperty("BRANCH_BUILD").replaceAll("/", "-");
                }
                if(!mainPro.getProperty("COMMIT_BUILD", "").equals("")){
                    HOST_GIT_COMMIT = mainPro.getProperty("COMMIT_BUILD");
                }
            } catch (IOException e) {
                Log.i(LOGTAG,"host message byte_cov/main.properties load error!");
            }finally {
                if (IS != null) {
                    IS.close();
                }
            }
        } catch (IOException e) {
            Log.i(LOGTAG,"host properties load error!");
        }
        MethodCollector.o(13137);
    }



    private void jacocoPluginMessageLoad(){
    }

    private synchronized void addPlugin(String PluginName){
    }


    /**
     * Returns a new empty map on each call, so callers may change it without affecting later
     * calls.
     */
    public Map<String, Integer> getCoveragePluginMessage(){
        Map<String, Integer> coveragePluginMap  = new HashMap<String, Integer>();

        return coveragePluginMap;
    }

    /**
     * Serialises a freshly created, empty JsonObject, so the result is "{}".
     */
    public static synchronized String getPluginMessage2JSONString(){
        JsonObject pluginMessJSON = new JsonObject();

        return  pluginMessJSON.toString();
    }
}
