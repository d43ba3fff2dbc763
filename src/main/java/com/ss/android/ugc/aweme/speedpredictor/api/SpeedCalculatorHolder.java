/*
 * Process-wide slot for one ISpeedCalculator; the setter replaces it, and the getter returns null
 * until the first set.
 */
package com.ss.android.ugc.aweme.speedpredictor.api;

public class SpeedCalculatorHolder {
    private static ISpeedCalculator calculator;

    public static ISpeedCalculator getCalculator() {
        return calculator;
    }

    public static void setCalculator(ISpeedCalculator calculator) {
        SpeedCalculatorHolder.calculator = calculator;
    }
}
