// Stand-in for the settings SDK's config under its obfuscated name (outside code, no registry
// serves it): the context, the storage factory, the request service, the update interval, whether
// this is the main process (only it fetches), the executor of the fetch, the vid reporter, and two
// switches: b whether settings are read through one SharedPreferences, c whether a read before the
// first update is reported.
package com.bytedance.news.common.settings;

import android.content.Context;
import android.content.SharedPreferences;
import com.bytedance.news.common.settings.api.j;
import java.util.concurrent.Executor;

public final class b_2 {
    final Context context;
    final j storageFactory;
    final com.bytedance.news.common.settings.api.b_2 requestService;
    final long updateInterval;
    final boolean isMainProcess;
    final Executor executor;
    final com.bytedance.news.common.settings.api.d_2 vidReporter;
    final boolean useOneSp;
    final boolean reportEarlyReads;

    private b_2(a_2 builder) {
        context = builder.context;
        storageFactory = builder.storageFactory;
        requestService = builder.requestService;
        updateInterval = builder.updateInterval;
        isMainProcess = builder.isMainProcess;
        executor = builder.executor;
        vidReporter = builder.vidReporter;
        useOneSp = builder.useOneSp;
        reportEarlyReads = builder.reportEarlyReads;
    }

    /** The SharedPreferences that a settings storage keeps its values in. */
    public SharedPreferences a(Context context, String name, int mode, boolean settings) {
        return context.getSharedPreferences(name, mode);
    }

    public static final class a_2 {
        private Context context;
        private j storageFactory;
        private com.bytedance.news.common.settings.api.b_2 requestService;
        private long updateInterval = 3_600_000L;
        private boolean isMainProcess = true;
        private Executor executor;
        private com.bytedance.news.common.settings.api.d_2 vidReporter;
        private boolean useOneSp;
        private boolean reportEarlyReads;

        /** The app's context; while the app is being attached it has none yet, so context itself. */
        public a_2 a(Context context) {
            this.context = context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
            return this;
        }

        public a_2 a(j storageFactory) {
            this.storageFactory = storageFactory;
            return this;
        }

        public a_2 a(com.bytedance.news.common.settings.api.b_2 requestService) {
            this.requestService = requestService;
            return this;
        }

        public a_2 a(long updateInterval) {
            this.updateInterval = updateInterval;
            return this;
        }

        public a_2 a(boolean isMainProcess) {
            this.isMainProcess = isMainProcess;
            return this;
        }

        public a_2 a(Executor executor) {
            this.executor = executor;
            return this;
        }

        public a_2 a(com.bytedance.news.common.settings.api.d_2 vidReporter) {
            this.vidReporter = vidReporter;
            return this;
        }

        public a_2 b(boolean useOneSp) {
            this.useOneSp = useOneSp;
            return this;
        }

        public a_2 c(boolean reportEarlyReads) {
            this.reportEarlyReads = reportEarlyReads;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
