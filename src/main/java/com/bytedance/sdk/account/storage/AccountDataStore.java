/*
 * Keeps account values in a private SharedPreferences file named account_data_store, reached
 * through one lazily created instance.
 */
package com.bytedance.sdk.account.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The account SDK's own values, in the app's preferences. */
public class AccountDataStore {
    private static volatile AccountDataStore instance;
    private final SharedPreferences prefs;

    private AccountDataStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("account_data_store", Context.MODE_PRIVATE);
    }

    public static AccountDataStore getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountDataStore.class) {
                // The second null check inside the lock keeps two racing callers from each
                // creating an instance. The first caller's context is the one used.
                if (instance == null) instance = new AccountDataStore(context);
            }
        }
        return instance;
    }

    public void setUserId(String userId) {
        // apply changes the in-memory value at once and writes to disk in the background,
        // reporting no result.
        prefs.edit().putString("user_id", userId).apply();
    }
}
