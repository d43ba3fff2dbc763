/*
 * Single-method contract: init takes a Context and returns a boolean outcome.
 */
package com.ss.android.account.initializer;

import android.content.Context;

public interface AccountInitializer {
    boolean init(Context context);
}
