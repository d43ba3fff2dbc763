package com.bytedance.sdk.account.platform.api;

/** What the app registers for third-party sign-in: its client key with the platform. */
public interface AuthInfoProvider {
}
