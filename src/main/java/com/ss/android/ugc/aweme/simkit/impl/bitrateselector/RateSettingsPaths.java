/*
 * Chooses which bundled rate-settings asset to load, based on the device locale's country code.
 * Three fixed sets, filled once in the static initializer, map a code to a file name: one set
 * gives "ng", one gives "pe", and one gives the code itself lowercased. Any other code uses
 * "other". The result is always a path under simkit_rate_settings/ ending in .json.
 */
package com.ss.android.ugc.aweme.simkit.impl.bitrateselector;

import android.content.res.Resources;

import com.bytedance.bpea.entry.api.device.info.locale.LocaleProxy;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.HashSet;

public class RateSettingsPaths {
    /**
     * For codes in this set, the lowercased code itself becomes the file name.
     */
    private static HashSet<String> lowercaseRegionCodes = new HashSet<>();
    private static HashSet<String> ngRegionCodes = new HashSet<>();
    private static HashSet<String> peRegionCodes = new HashSet<>();

    static {
        MethodCollector.i(40329);
        ngRegionCodes.add("NG");
        ngRegionCodes.add("SN");
        ngRegionCodes.add("MA");
        ngRegionCodes.add("ML");
        ngRegionCodes.add("CD");
        ngRegionCodes.add("LS");
        ngRegionCodes.add("PS");
        ngRegionCodes.add("LR");
        ngRegionCodes.add("SC");
        ngRegionCodes.add("MZ");
        ngRegionCodes.add("CM");
        ngRegionCodes.add("LB");
        ngRegionCodes.add("MW");
        ngRegionCodes.add("ZW");

        ngRegionCodes.add("SO");
        ngRegionCodes.add("RW");
        ngRegionCodes.add("GH");
        ngRegionCodes.add("SZ");
        ngRegionCodes.add("BF");
        ngRegionCodes.add("TZ");
        ngRegionCodes.add("KM");
        ngRegionCodes.add("LY");
        ngRegionCodes.add("CG");
        ngRegionCodes.add("AO");
        ngRegionCodes.add("BW");
        ngRegionCodes.add("ZM");
        ngRegionCodes.add("UG");
        ngRegionCodes.add("SS");
        ngRegionCodes.add("NA");
        ngRegionCodes.add("GN");
        ngRegionCodes.add("DZ");
        ngRegionCodes.add("MR");
        ngRegionCodes.add("BI");
        ngRegionCodes.add("TD");
        ngRegionCodes.add("CF");
        ngRegionCodes.add("SL");
        ngRegionCodes.add("NE");
        ngRegionCodes.add("GM");
        ngRegionCodes.add("BJ");
        ngRegionCodes.add("ER");
        ngRegionCodes.add("GQ");
        ngRegionCodes.add("DJ");
        ngRegionCodes.add("ET");
        ngRegionCodes.add("YE");

        peRegionCodes.add("PE");
        peRegionCodes.add("CO");
        peRegionCodes.add("AR");

        lowercaseRegionCodes.add("IQ");
        lowercaseRegionCodes.add("ID");
        MethodCollector.o(40329);
    }

    // 按系统地区选择对应的档位配置文件
    public static String getSettingsAssetPath() {
        MethodCollector.i(40310);
        // The code comes from the system Resources configuration, not from an app Context.
        String region = LocaleProxy
                .getCountry(Resources.getSystem().getConfiguration().locale);
        String option = "other";
        if (ngRegionCodes.contains(region)) {
            option = "ng";
        } else if (lowercaseRegionCodes.contains(region)) {
            option = region.toLowerCase();
        } else if (peRegionCodes.contains(region)) {
            option = "pe";
        }
        String path = "simkit_rate_settings/" + option + ".json";
        MethodCollector.o(40310);
        return path;
    }
}
