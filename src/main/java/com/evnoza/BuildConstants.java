/*
 * Mutable static ints: an unexplained code and SDK bounds 19 and 21.
 */
package com.evnoza;

public class BuildConstants {
    public static int magicCode = 2135033992;
    public static int minSdk = 19;
    public static int maxSdk = 21;

    public BuildConstants() {
        super();
    }
}
