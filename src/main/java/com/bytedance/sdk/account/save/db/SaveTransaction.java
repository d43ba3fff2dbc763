package com.bytedance.sdk.account.save.db;

/** Work on the saved accounts that runs as one. */
public interface SaveTransaction {
    void execute();

    void onFinish();
}
