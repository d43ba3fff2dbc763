/*
 * Answers the network library's configuration and storage queries for this app through a lazily
 * created singleton. Storage calls read and write the SharedPreferences named
 * "butterfly_ttnet_sp_multi_process", which come from TTNetContextService. The host suffix and the
 * privacy answer also come from that service, the aid comes from AppInfoService, and share-config
 * hosts are pushed to NetHostParamService. Some methods use the service cached at construction
 * while others look it up on every call, so a null cached at construction stays null for e and the
 * String getter.
 */
package com.valrorel.butterfly.middleware.network.depend;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.apm.b_2;
import com.bytedance.flow.butterfly.appinfo.AppInfoService;
import com.bytedance.flow.butterfly.util2.ProcessContext;
import com.bytedance.ttnet.d_2;
import com.valrorel.butterfly.middleware.network.NetHostParamService;
import com.valrorel.butterfly.middleware.network.TTNetContextService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TTNetDependImpl extends com.bytedance.ttnet.a_2 implements d_2 {

    /**
     * Double-checked locking: the field is volatile so that a second thread cannot see a
     * half-built instance, and the lock makes sure only one instance is created.
     */
    private static volatile TTNetDependImpl sInstance = null;
    private TTNetDependImpl() {
        this.contextService = com.bytedance.news.common.service.manager.ServiceManager.getService(TTNetContextService.class);
    }

    /**
     * Read by e and the String getter. It is set once in the constructor and may be null.
     */
    TTNetContextService contextService;

    public static TTNetDependImpl getInstance() {
        if (sInstance == null) {
            synchronized (TTNetDependImpl.class) {
                if (sInstance == null) {
                    sInstance = new TTNetDependImpl();
                }
            }
        }
        return sInstance;
    }

    public String[] c() {
        return new String[]{
                "tnc16-useast1a.net-one.example",
                "tnc16-useast1a.net-two.example",
                "tnc16-alisg.net-one.example",
                "tnc16-alisg.net-two.example",
        };
    }

    public String g() {
        return "";
    }

    /**
     * Returns the aid as an int: "1234" gives 1234, while a missing service, an empty aid or
     * non-numeric text such as "12a" gives 0.
     */
    public int j() {
        AppInfoService appInfo = com.bytedance.news.common.service.manager.ServiceManager.getService(AppInfoService.class);
        if (appInfo == null || appInfo.getAid().isEmpty()) {
            return 0;
        }
        try {
            return Integer.valueOf(appInfo.getAid());
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Returns an empty string when the service is missing; otherwise returns the service's host
     * suffix as it is.
     */
    public String d() {
        TTNetContextService s = com.bytedance.news.common.service.manager.ServiceManager.getService(TTNetContextService.class);

        if (s == null) {
            return "";
        }

        return s.getHostSuffix();
    }

    public String f() {
        return null;
    }

    /**
     * Builds a new map with three fixed entries on each call, so a caller that changes it affects
     * no other caller.
     */
    @Override
    public Map<String, String> k() {
        Map<String, String> serverMap = new HashMap<>();
        serverMap.put("httpdns", "203.0.113.10");
        serverMap.put("netlog", "ttnet-sg.net-two.example");
        serverMap.put("boe", ".boe-gateway.net-three.example");
        return serverMap;
    }

    public boolean e() {
        TTNetContextService s = contextService;
        if (s == null) {
            return false;
        }
        return s.isPrivacyEnable();
    }

    public ArrayList<String> i() {
        return null;
    }

    @Override
    public void h() {

    }

    @Override
    public void a(Context context, String event, String api, JSONObject extraJsObject) {

    }

    /**
     * Only Integer, Long, Float, Boolean and String values are stored. For example,
     * {"a":1,"b":2.0} writes only "a", because a Double matches no branch. Null data writes
     * nothing, and any exception is dropped.
     */
    @Override
    public void a(Context context, Map<String, ?> data) {
        try {
            TTNetContextService ss = com.bytedance.news.common.service.manager.ServiceManager.getService(TTNetContextService.class);

            if (ss == null) {
                return;
            }

            SharedPreferences.Editor edit = ss.getSP("butterfly_ttnet_sp_multi_process").edit();

            if (data != null) {
                for (Map.Entry<String, ?> entry : data.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        edit.putInt(entry.getKey(), (Integer) value);
                    } else if (value instanceof Long) {
                        edit.putLong(entry.getKey(), (Long) value);
                    } else if (value instanceof Float) {
                        edit.putFloat(entry.getKey(), (Float) value);
                    } else if (value instanceof Boolean) {
                        edit.putBoolean(entry.getKey(), (Boolean) value);
                    } else if (value instanceof String) {
                        edit.putString(entry.getKey(), (String) value);
                    }
                }
                edit.apply();
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Returns 0 when the service is missing; otherwise returns the stored int, or def if the key
     * is absent.
     */
    @Override
    public int a(Context context, String key, int def) {
        TTNetContextService ss = com.bytedance.news.common.service.manager.ServiceManager.getService(TTNetContextService.class);

        if (ss == null) {
            return 0;
        }

        return ss.getSP("butterfly_ttnet_sp_multi_process").getInt(key, def);
    }

    /**
     * Returns "" when the cached service is null; otherwise returns the stored string, or def.
     */
    @Override
    public String a(Context context, String key, String def) {
        if (contextService == null) {
            return "";
        }

        return contextService.getSP("butterfly_ttnet_sp_multi_process").getString(key, def);
    }

    @Override
    public void a(Context context, JSONObject extraJsObject) {

    }

    /**
     * Splits a comma list, drops empty items and strips one leading dot. For example,
     * ".a.com,,b.com,." gives [a.com, b.com, .], because a lone "." is too short to strip. Empty
     * input does nothing, and the list is dropped if NetHostParamService is missing.
     */
    @Override
    public void a(String host) {
        if (!TextUtils.isEmpty(host)) {
            List<String> list = new ArrayList<>();

            String[] hosts = host.split(",");

            if (hosts.length > 0) {
                for (String host1 : hosts) {
                    if (!TextUtils.isEmpty(host1)) {
                        if (host1.length() > 1 && host1.startsWith(".")) {
                            host1 = host1.substring(1);
                        }
                        list.add(host1);
                    }
                }
            }

            NetHostParamService netHostParamService = com.bytedance.news.common.service.manager.ServiceManager.getService(NetHostParamService.class);
            if (netHostParamService != null) {
                netHostParamService.addShareConfigHost(list);
            }
        }
    }

    @Override
    public Context a() {
        return ProcessContext.getApplication();
    }

    /**
     * Always returns true; TTNetHelper reports this value as cronet_plugin_install.
     */
    @Override
    public boolean aG_() {
        return true;
    }

    /**
     * Forwards the event name and JSON unchanged to b_2.a.
     */
    @Override
    public void a(String event, JSONObject jsonObject) {
        b_2.a(event, jsonObject);
    }
}
