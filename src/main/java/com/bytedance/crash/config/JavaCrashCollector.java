/*
 * Specializes the base crash collector for Java crashes by overriding its fill hooks. It supplies
 * a Java stack provider, may replace the CPU step with an ensure config, adds a fallback native
 * stack config and reads GWP-ASan settings from a settings object.
 */
package com.bytedance.crash.config;

import com.bytedance.crash.core.CrashCollectorBase;
import com.bytedance.crash.core.CrashRecord;
import com.bytedance.crash.nativestack.NativeStackConfig;
import com.bytedance.crash.gwpasan.GwpAsanConfig;
import com.bytedance.crash.gwpasan.GwpAsanManager;
import com.bytedance.crash.env.EnvChecker;
import com.bytedance.crash.ensure.EnsureConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class JavaCrashCollector extends CrashCollectorBase {

    /**
     * Static, so the last parsed value is shared by all instances; it is left unchanged when the
     * settings lack the expected objects.
     */
    private static JSONArray gwpAsanInitParams;

    public JavaCrashCollector(CrashRecord crashRecord) {
        super(crashRecord);
    }

    @Override
    protected CrashStackProvider createStackProvider() {
        return new JavaStackProvider(crashData);
    }

    @Override
    protected void fillBasicInfo(JSONObject jsonObject) {
        super.fillBasicInfo(jsonObject);
    }

    @Override
    protected void fillCpuInfo(JSONObject jsonObject) {
        // When EnvChecker.check() is true, the base CPU info is not written at all and only
        // ensureConfig is replaced.
        if (EnvChecker.check()) {
            ensureConfig = new EnsureConfig(true);
        } else {
            super.fillCpuInfo(jsonObject);
        }
    }

    @Override
    protected void fillStackConfig(JSONObject jsonObject) {
        super.fillStackConfig(jsonObject);
        // Fall back to a default native stack configuration
        if (!getCrashInfo().hasNativeStack() && crashSettings.isNativeStackEnabled()) {
            // The empty array stays in use if parsing the fixed list below fails.
            JSONArray params = new JSONArray();
            try {
                params = new JSONArray("[ \"1\", \"all\", \"all\",\"null\", \"lib\", \"SIG\", \"0\", \"0\", \"7\"]");
            } catch (Exception ignored) {
            }
            nativeStackConfig = new NativeStackConfig(params, true, true, false);
        }
    }

    @Override
    protected void fillExtraInfo(JSONObject jsonObject) {
        super.fillExtraInfo(jsonObject);
    }

    @Override
    protected void fillGwpAsanSettings(JSONObject settingsConfig) {
        JSONObject customEventSetting = settingsConfig.optJSONObject("custom_event_settings");
        if (customEventSetting == null) return;
        JSONObject npthSimpleSetting = customEventSetting.optJSONObject("npth_simple_setting");
        if (npthSimpleSetting == null) return;
        // optInt yields 0 for a missing key, so each flag is on only for an explicit 1. GWP-ASan
        // is enabled only when enable_gwp_asan is 1 and enable_native_heap_track is not; a missing
        // init param array is passed as null.
        boolean enableGwpAsan = npthSimpleSetting.optInt("enable_gwp_asan") == 1;
        boolean enableNativeHeapTrack = npthSimpleSetting.optInt("enable_native_heap_track") == 1;
        gwpAsanInitParams = npthSimpleSetting.optJSONArray("gwp_asan_set_init_param");
        GwpAsanManager.setConfig(new GwpAsanConfig(enableGwpAsan && !enableNativeHeapTrack, gwpAsanInitParams));
    }
}
