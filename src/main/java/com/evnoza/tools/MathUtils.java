/*
 * Rounds down to two decimals by scaling by 100, flooring and dividing back, so -1.234 gives
 * -1.24.
 */
package com.evnoza.tools;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MathUtils
{
    //保留类似13.97的小数
    public static float floorToHundredths(float d) {
        MethodCollector.i(24129);
        float result = (float) Math.floor(d * 100) / 100;
        MethodCollector.o(24129);
        return result;
    }


}
