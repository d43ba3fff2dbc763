// Stand-in for ALog's config (outside code, no registry serves it), built by a_2.a_3: buffer and
// directory sizes, switches and the level that ALog.init applies.
package com.ss.android.agilelogger;

import android.content.Context;

public final class a_2 {
    final Context context;
    final int bufferSize;
    final int maxDirSize;
    final boolean compress;
    final boolean encrypt;
    final boolean offload;
    final int level;

    /** The folder of the log files: files/alog of the app. */
    public String f() {
        return new java.io.File(context.getFilesDir(), "alog").getAbsolutePath();
    }

    private a_2(a_3 builder) {
        context = builder.context;
        bufferSize = builder.bufferSize;
        maxDirSize = builder.maxDirSize;
        compress = builder.compress;
        encrypt = builder.encrypt;
        offload = builder.offload;
        level = builder.level;
    }

    public static final class a_3 {
        private final Context context;
        private int bufferSize = 1024 * 1024;
        private int maxDirSize = 20 * 1024 * 1024;
        private boolean compress;
        private boolean encrypt;
        private boolean offload;
        private int level = ALog.VERBOSE;

        public a_3(Context context) {
            this.context = context;
        }

        /** Size of the log buffer, in bytes. */
        public a_3 b(int size) {
            bufferSize = size;
            return this;
        }

        /** Largest size of the log folder, in bytes. */
        public a_3 a(int size) {
            maxDirSize = size;
            return this;
        }

        public a_3 b(boolean compress) {
            this.compress = compress;
            return this;
        }

        public a_3 a(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public a_3 c(boolean offload) {
            this.offload = offload;
            return this;
        }

        /** Lowest level written. */
        public a_3 c(int level) {
            this.level = level;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
