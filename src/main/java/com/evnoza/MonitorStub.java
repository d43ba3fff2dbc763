/*
 * Provides a static init(Context) entry point whose body does nothing.
 */
package com.evnoza;

import android.content.Context;

public class MonitorStub {
    public static void init(Context context) {
    }
}
