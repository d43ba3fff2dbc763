/*
 * Supplies one lazily created, process-wide profile service. Its avatar upload builds an upload
 * request with the account manager's context and runs it. getInstance uses double-checked locking
 * on a volatile field. Each method body is wrapped in MethodCollector.i and MethodCollector.o
 * calls that share the same number.
 */
package com.bytedance.sdk.account.profile;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.profile.request.update.UploadAvatarCallback;
import com.bytedance.sdk.account.profile.request.update.UploadAvatarRequest;
import com.ss.android.account.AccountManager;

public class ProfileServiceImpl implements ProfileService {
    /**
     * The field is volatile so that a thread skipping the lock still sees a fully constructed
     * instance.
     */
    private static volatile ProfileService getInstance = null;
    private Context context;

    private ProfileServiceImpl() {
        MethodCollector.i(19675);
        // The context is read only once, so every later upload reuses the context the account
        // manager held when the singleton was built.
        context = AccountManager.getInstance().getContext();
        MethodCollector.o(19675);
    }

    public static ProfileService getInstance() {
        MethodCollector.i(19733);
        if (getInstance == null) {
            synchronized (ProfileServiceImpl.class) {
                try {
                    if (getInstance == null) {
                        getInstance = new ProfileServiceImpl();
                    }
                } catch (Throwable throwable) {
                    // o is called before rethrowing so the i call above still has its match when
                    // construction fails.
                    MethodCollector.o(19733);
                    throw throwable;
                }
            }
        }
        ProfileService profileService = getInstance;
        MethodCollector.o(19733);
        return profileService;
    }

    @Override
    public void uploadAvatar(String avatar, UploadAvatarCallback callback) {
        MethodCollector.i(19805);
        UploadAvatarRequest.create(this.context, avatar, callback).execute();
        MethodCollector.o(19805);
    }
}
