/*
 * Starts the network stack through init and supplies the two callbacks that the stack reports to.
 * init registers the Cronet adapter and the command handler, sets TTNetDependImpl and the Cronet
 * depend, and then calls tryInitTTNet with logCallback and eventCallback. After that it forces the
 * Cronet kernel to start and keeps a flag file in step with the app's BOE setting. eventCallback
 * turns each finished or failed request into a JSONObject of timings and bandwidth through
 * putRequestInfo and putBandwidthInfo, then passes it to the monitor's a_2 calls with the URL,
 * host and status. The only shared state is the static initialized flag.
 */
package com.valrorel.butterfly.middleware.network;

import android.app.Application;

import com.bytedance.applog.AppLog;
import com.bytedance.bdinstall.Level;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.flow.butterfly.appinfo.AppInfoService;
import com.bytedance.flow.butterfly.util2.GsonHelper;
import com.bytedance.flow.butterfly.util2.ProcessContext;
import com.bytedance.frameworks.baselib.network.http.e_2;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.c.b_2;
import com.valrorel.butterfly.middleware.network.cronet.CronetAdapter;
import com.valrorel.butterfly.middleware.network.depend.TTNetDependImpl;
import com.valrorel.butterfly.middleware.network.monitor.CommandHandler;
import com.valrorel.butterfly.middleware.network.monitor.MetricParser;
import com.ss.android.agilelogger.ALog;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class TTNetHelper {
    /**
     * The flag is volatile so that a later caller sees true once init has finished. It is set only
     * as the last step, so if an earlier uncaught step throws, the next init call runs everything
     * again.
     */
    private static volatile boolean initialized = false;

    /**
     * Only two overrides do any work: the two-argument URL one and the header one both hand off to
     * AppLog with the app context and Level.L1. The others return null, return the URL unchanged,
     * or do nothing.
     */
    private static final e_2.c_2<b_2> logCallback = new e_2.c_2<b_2>() {
        @Override
        public Map<String, String> a(int n) {
            return null;
        }

        @Override
        public String a(String url, boolean isTNCPrefetch) {
            return AppLog.a(ProcessContext.getAppContext(), url, isTNCPrefetch, Level.L1);
        }

        @Override
        public void a() {

        }

        @Override
        public void a(String url, long time, b_2 info) {

        }

        @Override
        public void a(String url, Throwable e, long time, b_2 info) {

        }

        @Override
        public void a(Map<String, String> headerMap, boolean isTnc) {
            AppLog.a(ProcessContext.getAppContext(), headerMap, isTnc, Level.L1);
        }

        @Override
        public String a(String url, boolean isTNCPrefetch, Object... extraObjects) {
            return url;
        }
    };


    /**
     * The first override handles completed requests and always reports status 200. The second
     * handles failed requests and takes their status from MetricParser.
     */
    private static final e_2.k<b_2> eventCallback = new e_2.k<b_2>() {
        @Override
        public void a(long localStartTime, long localEndTime, String url, String serviceType, b_2 info) {
            // Because host starts empty, the isEmpty check always passes, so the reported host is
            // info.a, or "" when info is null.
            String host = "";
            if (StringUtils.isEmpty(host)) {
                if (info != null) {
                    host = info.a;
                }
            }

            JSONObject customData = new JSONObject();
            putRequestInfo(info, customData);
            com.bytedance.framwork.core.monitor.a_2.a(localStartTime, localEndTime, url, host, serviceType, 200, customData);
        }

        @Override
        public void a(long localStartTime, long localEndTime, String url, String serviceType, b_2 info, Throwable exception) {
            // The one-element array lets parseStatus return a host alongside the status. If it
            // leaves the slot empty, info.a is used further down.
            String[] hostArr = new String[1];
            int status = MetricParser.parseStatus(exception, hostArr);

            JSONObject customData = new JSONObject();

            if (exception != null && !StringUtils.isEmpty(exception.getClass().getName())) {
                GsonHelper.INSTANCE.putPairs(customData, "ex_name", exception.getClass().getName());
                // The full stack text is gathered only when parseStatus returns 1 and the
                // "ex_message_open" switch is on. For any other status, only ex_name is recorded.
                if (status == 1) {
                    if (com.bytedance.framwork.core.monitor.a_2.a("ex_message_open")) {
                        String exMessage = null;
                        PrintWriter pw = null;
                        try {
                            StringWriter sw = new StringWriter();
                            pw = new PrintWriter(sw);
                            exception.printStackTrace(pw);
                            // 再取一层
                            Throwable cause = exception.getCause();
                            // Up to three traces (the exception, its cause and the cause's cause)
                            // are written one after another into the same buffer, so ex_message
                            // holds them all together.
                            if (cause != null) {
                                cause.printStackTrace(pw);
                                Throwable subCause = cause.getCause();
                                if (subCause != null) {
                                    subCause.printStackTrace(pw);
                                }
                            }
                            exMessage = sw.toString();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        } finally {
                            if (pw != null) {
                                pw.close();
                            }
                        }

                        if (!StringUtils.isEmpty(exMessage)) {
                            GsonHelper.INSTANCE.putPairs(customData, "ex_message", exMessage);
                        }
                    }
                }
            }

            String host = hostArr[0];

            // The index and httpIndex extras are read from info.b, cast to d_2, only when
            // parseStatus gave no host. Values of zero or below are left out.
            if (StringUtils.isEmpty(host) && info != null) {
                host = info.a;

                if (info.b != null) {
                    if (((com.bytedance.ttnet.c.d_2) info.b).y > 0) {
                        GsonHelper.INSTANCE.putPairs(customData, "index",
                                String.valueOf(((com.bytedance.ttnet.c.d_2) info.b).y));
                    }

                    if (((com.bytedance.ttnet.c.d_2) info.b).x > 0) {
                        GsonHelper.INSTANCE.putPairs(customData, "httpIndex",
                                String.valueOf(((com.bytedance.ttnet.c.d_2) info.b).x));
                    }
                }
            }

            putRequestInfo(info, customData);

            try {
                if (url.startsWith("https") && (status >= 400 || status < 200)) {
                    url = url.replaceFirst("https", "http");
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // When info.A is true (the same field putRequestInfo writes as "download"), a_2.b runs
            // only if the "downloadFileError" switch is on, and a_2.a runs only if
            // "downloadFileSuccess" is on. Every other request gets both calls, with b first.
            if (info != null && info.A) {
                if (com.bytedance.framwork.core.monitor.a_2.a("downloadFileError")) {
                    com.bytedance.framwork.core.monitor.a_2.b(localStartTime, localEndTime, url, host, serviceType, status, customData);
                }
                if (!com.bytedance.framwork.core.monitor.a_2.a("downloadFileSuccess")) {
                    return;
                }
            } else {
                com.bytedance.framwork.core.monitor.a_2.b(localStartTime, localEndTime, url, host, serviceType, status, customData);
            }
            com.bytedance.framwork.core.monitor.a_2.a(localStartTime, localEndTime, url, host, serviceType, status, customData);
        }
    };


    /**
     * Returns at once after a completed run. The depends are set before tryInitTTNet, so they are
     * already in place when that call receives the app context, the application and both
     * callbacks.
     */
    public static void init(Application app) {
        if (initialized) return;
        ALog.i("ThirdSdkManager", "TTNetHelper init");
        // appInfo is fetched up front because the flag-file step at the end needs it. A null
        // result counts as not BOE.
        AppInfoService appInfo = com.bytedance.news.common.service.manager.ServiceManager.getService(AppInfoService.class);

        // Cronet
        CronetAdapter.Companion.registerAdapter();

        CommandHandler.INSTANCE.init();

        // 初始化
        TTNetInit.setTTNetDepend(TTNetDependImpl.getInstance());
        TTNetInit.setCronetDepend(CronetAdapter.Companion.getInstance());
        TTNetInit.tryInitTTNet(
                app.getApplicationContext(),
                ProcessContext.getApplication(),
                logCallback,
                eventCallback,
                null,
                true);

        // A failure to start the kernel is logged and swallowed, so init still goes on to finish
        // and set initialized.
        try {
            TTNetInit.forceInitCronetKernel();
            com.ttnet.org.chromium.net.urlconnection.f.a(true);
        } catch (Throwable t) {
            ALog.e("TTNetHelper", "TTNetInit.forceInitCronetKernel", t);
        }

        // 记录 BOE 开关
        try {
            // The flag file exists exactly when appInfo reports BOE: in the online case a leftover
            // file is deleted, in the BOE case a missing file is created, and a matching state is
            // left alone. An IOException is printed and ignored.
            boolean isOnline = (appInfo == null || !appInfo.isBoe());
            File boeFlagFile = new File(app.getFilesDir(), "ttnet_boe.flag");
            if (isOnline && boeFlagFile.exists()) {
                boeFlagFile.delete();
            }
            if (!isOnline && !boeFlagFile.exists()) {
                boeFlagFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        initialized = true;

        ALog.i("ThirdSdkManager", "TTNetHelper init end");
    }

    /**
     * Does nothing if either argument is null. Otherwise the bandwidth keys are added first, then
     * the stage times c through h and recycleCount.
     */
    static void putRequestInfo(b_2 info, JSONObject customData) {
        if (info == null || customData == null) {
            return;
        }
        putBandwidthInfo(customData);
        try {
            customData.put("appLevelRequestStart", info.c);
            customData.put("beforeAllInterceptors", info.d);
            customData.put("requestStart", info.e);
            customData.put("responseBack", info.f);
            customData.put("completeReadResponse", info.g);
            customData.put("requestEnd", info.h);
            customData.put("recycleCount", info.i);
            // The timing_* keys and request_log are added only when info.v is 0, and req_info only
            // when it is non-null. download is always added.
            if (info.v == 0) {
                customData.put("timing_dns", info.j);
                customData.put("timing_connect", info.k);
                customData.put("timing_ssl", info.l);
                customData.put("timing_send", info.m);
                customData.put("timing_waiting", info.q);
                customData.put("timing_receive", info.o);
                customData.put("timing_total", info.r);
                customData.put("timing_isSocketReused", info.p);
                customData.put("timing_totalSendBytes", info.s);
                customData.put("timing_totalReceivedBytes", info.t);
                customData.put("timing_remoteIP", info.a);
                customData.put("request_log", info.y);
            }

            if (info.z != null) {
                customData.put("req_info", info.z);
            }

            customData.put("download", info.A);
        } catch (JSONException e) {
            com.bytedance.article.common.monitor.stack.b_2.a(e, "api monitor error.");
            ALog.e("net", "api monitor error");
        }
    }
    /**
     * A null header is ignored. All puts run in order inside one try, so if the second bandwidth
     * read throws, only nt_band_width is present. cronet_plugin_install is always true because
     * TTNetDependImpl.aG_ returns true.
     */
    static void putBandwidthInfo(JSONObject header) {
        if (header == null) {
            return;
        }
        try {
            header.put("nt_band_width", com.bytedance.frameworks.baselib.network.connectionclass.c_2.b().c());
            header.put("cdn_nt_band_width", com.bytedance.frameworks.baselib.network.connectionclass.a_2.a().c());
            header.put("cronet_plugin_install", TTNetDependImpl.getInstance().aG_());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
