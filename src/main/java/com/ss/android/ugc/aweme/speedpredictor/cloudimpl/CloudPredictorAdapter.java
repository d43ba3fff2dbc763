/*
 * Implements e and f by forwarding each single-letter method to one PredictorAppInfo call and
 * returning its result unchanged. A null info is swapped for EmptyAppInfo at construction, so
 * forwarding does not fail on a missing info and callers get empty strings, false, 0 or a null
 * executor instead.
 */
package com.ss.android.ugc.aweme.speedpredictor.cloudimpl;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.vcloud.networkpredictor.e;
import com.bytedance.vcloud.networkpredictor.f;
import com.ss.android.ugc.aweme.speedpredictor.api.PredictorAppInfo;

import java.util.concurrent.ExecutorService;

class CloudPredictorAdapter implements e, f {

    /**
     * Package-visible and non-final; every forwarder reads it at call time.
     */
    PredictorAppInfo appInfo;

    public CloudPredictorAdapter(PredictorAppInfo info) {
        super();
        MethodCollector.i(39729);
        appInfo = info;
        // Replacing null here is what lets the forwarders call appInfo without their own null
        // checks.
        if (null == appInfo) {
            appInfo = new EmptyAppInfo();
        }
        MethodCollector.o(39729);
    }

    /**
     * Single-letter methods map by position, not by name: a is country, b access type, c signal
     * strength, d executor, e channel, f version, g name, h debug, i device type.
     */
    @Override
    public String a() {
        MethodCollector.i(39795);
        String country = appInfo.getCountry();
        MethodCollector.o(39795);
        return country;
    }

    @Override
    public boolean a(String param, String value, String timestamp) {
        MethodCollector.i(39963);
        boolean result = appInfo.verifyRequest(param, value, timestamp);
        MethodCollector.o(39963);
        return result;
    }

    @Override
    public String b() {
        MethodCollector.i(39819);
        String accessType = appInfo.getAccessType();
        MethodCollector.o(39819);
        return accessType;
    }

    @Override
    public int c() {
        MethodCollector.i(39900);
        int signalStrength = appInfo.getSignalStrength();
        MethodCollector.o(39900);
        return signalStrength;
    }

    @Override
    public Object d() {
        MethodCollector.i(39901);
        ExecutorService executor = appInfo.getExecutor();
        MethodCollector.o(39901);
        return executor;
    }

    @Override
    public String e() {
        MethodCollector.i(40042);
        String channel = appInfo.getChannel();
        MethodCollector.o(40042);
        return channel;
    }

    @Override
    public String f() {
        MethodCollector.i(40043);
        String appVersion = appInfo.getAppVersion();
        MethodCollector.o(40043);
        return appVersion;
    }

    @Override
    public String g() {
        MethodCollector.i(40141);
        String appName = appInfo.getAppName();
        MethodCollector.o(40141);
        return appName;
    }

    @Override
    public boolean h() {
        MethodCollector.i(40159);
        boolean isDebug = appInfo.isDebug();
        MethodCollector.o(40159);
        return isDebug;
    }

    @Override
    public String i() {
        MethodCollector.i(40242);
        String deviceType = appInfo.getDeviceType();
        MethodCollector.o(40242);
        return deviceType;
    }

    /**
     * Fallback used when no app info is given: every string is empty, both flags are false, signal
     * strength is 0 and the executor is null.
     */
    private static class EmptyAppInfo implements PredictorAppInfo {

        @Override
        public boolean verifyRequest(String param, String value, String timestamp) {
            return false;
        }

        @Override
        public String getChannel() {
            return "";
        }

        @Override
        public String getAppVersion() {
            return "";
        }

        @Override
        public String getAppName() {
            return "";
        }

        @Override
        public String getDeviceType() {
            return "";
        }

        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public String getAccessType() {
            return "";
        }

        @Override
        public String getCountry() {
            return "";
        }

        @Override
        public int getSignalStrength() {
            return 0;
        }

        @Override
        public ExecutorService getExecutor() {
            return null;
        }
    }
}
