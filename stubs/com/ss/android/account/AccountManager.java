// Stand-in for the account SDK's manager (sign-in service, not rebuilt): the account host and context of the
// config the app gave the SDK (`f.a(config)`); nobody is signed in here; no settings provider is installed.
package com.ss.android.account;

import android.content.Context;

import com.ss.android.AccountSettings;

public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public interface SettingsProvider {
        AccountSettings getSettings(boolean forRequest);
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public static SettingsProvider getSettingsProvider() {
        return null;
    }

    public String getHost() {
        return f.a() != null ? f.a().a() : null;
    }

    public Context getContext() {
        return f.a() != null ? f.a().b() : null;
    }

    public boolean isLogin() {
        return false;
    }
}
