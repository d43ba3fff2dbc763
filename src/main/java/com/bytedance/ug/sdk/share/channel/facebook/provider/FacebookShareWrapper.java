/*
 * Asks the installed Facebook app's PlatformProvider which protocol versions it reports, and wraps
 * error logging so each message goes to both LogHook and the Android log. getSupportedVersions
 * resolves the provider first and queries it only if that succeeds, collecting each row's version
 * column into a sorted set. FacebookShareChannel treats an empty set as not supported.
 */
package com.bytedance.ug.sdk.share.channel.facebook.provider;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.bytedance.flow.butterfly.logging.LogHook;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.facebook.FacebookSdk;

import java.util.TreeSet;

public class FacebookShareWrapper {

    /**
     * Thin wrappers over Log.e that return its result; logError calls them after reporting to
     * LogHook.
     */
    static int rawLogError(String tagName, String msg) {
        MethodCollector.i(36363);
        int logResult = Log.e(tagName, msg);
        MethodCollector.o(36363);
        return logResult;
    }

    static int rawLogError(String tagName, String msg, Throwable e) {
        MethodCollector.i(36246);
        int logResult = Log.e(tagName, msg, e);
        MethodCollector.o(36246);
        return logResult;
    }

    /**
     * 查询已安装的 Facebook 应用支持的协议版本
     */
    public static TreeSet<Integer> getSupportedVersions() {
        MethodCollector.i(36313);
        // A TreeSet keeps the versions in ascending order and collapses duplicate rows into one
        // entry.
        TreeSet<Integer> treeSet = new TreeSet<>();
        ContentResolver contentResolver = FacebookSdk.getApplicationContext().getContentResolver();
        String[] projection = new String[]{"version"};

        Uri contentUri =
                Uri.parse("content://com.facebook.katana.provider.PlatformProvider/versions");
        Cursor c = null;
        try {
            PackageManager packageManager = FacebookSdk.getApplicationContext().getPackageManager();
            ProviderInfo pi = null;
            try {
                // The query runs only after the provider resolves. A failed lookup is logged and
                // leaves pi null, so the method returns an empty set.
                pi = packageManager.resolveContentProvider("com.facebook.katana.provider.PlatformProvider", 0);
            } catch (RuntimeException re) {
                logError("FacebookShareWrapper", "Failed to query content resolver.", re);
            }
            if(pi != null) {
                try{
                    // Query failures are logged without the exception and leave c null, which
                    // again yields an empty set.
                    c = contentResolver.query(contentUri, projection, null, null, null);
                } catch (NullPointerException | SecurityException | IllegalArgumentException se) {
                    logError("FacebookShareWrapper", "Failed to query content resolver.");
                }
                if (c != null) {
                    while (c.moveToNext()) {
                        int version = c.getInt(c.getColumnIndex("version"));
                        treeSet.add(version);
                    }
                }
            }
        } finally {
            // Closing the cursor in finally releases it even if reading a row throws.
            if (c != null) {
                c.close();
            }
            MethodCollector.o(36313);
        }

        return treeSet;
    }

    /**
     * Logs to LogHook under the tag with "->hook" appended, then to the Android log.
     * Returns Log.e's result.
     */
    public static int logError(String tagName, String msg) {
        MethodCollector.i(36427);
        LogHook.INSTANCE.error(tagName + "->hook", msg);
        int logResult = rawLogError(tagName, msg);
        MethodCollector.o(36427);
        return logResult;
    }

    /**
     * The LogHook call receives only the message; the throwable goes to the Android log alone.
     */
    public static int logError(String tagName, String msg, Throwable e) {
        MethodCollector.i(36312);
        LogHook.INSTANCE.error(tagName + "->hook", msg);
        int logResult = rawLogError(tagName, msg, e);
        MethodCollector.o(36312);
        return logResult;
    }
}
