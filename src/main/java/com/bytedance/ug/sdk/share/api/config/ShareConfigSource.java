/*
 * Holds what the host gives the share SDK at init, filled through the nested Builder and read back
 * through getters. Only six providers and the debug flag are backed by fields. Every other
 * provider getter returns null, and isExtraEnabled and isForceFlag return false, whatever the
 * builder was given. The Builder writes into one instance it creates up front, so build hands out
 * that same object and later setter calls still change it.
 */
package com.bytedance.ug.sdk.share.api.config;

/**
 * What the host hands to the share SDK's init: its app identity, image loader, permission
 * delegate, event log, downloader and keys. A provider the host does not set is null.
 */
public class ShareConfigSource {
    private ShareDelegate shareDelegate;
    private ShareEventLogger shareEventLogger;
    private ShareImageProvider shareImageProvider;
    private ShareKeysProvider shareKeysProvider;
    private ShareReporter shareReporter;
    private ShareTokenConfig shareTokenConfig;
    private boolean debug;

    /**
     * Private, so the only way to get an instance is through Builder.
     */
    private ShareConfigSource() {
    }

    public ActivityProvider getActivityProvider() {
        return null;
    }

    public ShareCallbackHandler getCallbackHandler() {
        return null;
    }

    public ShareDataProvider getDataProvider() {
        return null;
    }

    /**
     * Filled by setPermissionConfig; the permission checks and requests a share needs go to this
     * delegate.
     */
    public ShareDelegate getDelegate() {
        return shareDelegate;
    }

    public ShareDialogProvider getDialogProvider() {
        return null;
    }

    public ShareErrorHandler getErrorHandler() {
        return null;
    }

    public ShareEventLogger getEventLogger() {
        return shareEventLogger;
    }

    public ShareExecutor getExecutor() {
        return null;
    }

    public ShareExtraProvider getExtraProvider() {
        return null;
    }

    public ShareFeatureSwitch getFeatureSwitch() {
        return null;
    }

    public ShareHelper getHelper() {
        return null;
    }

    public ShareImageProvider getImageProvider() {
        return shareImageProvider;
    }

    public ShareInterceptor getInterceptor() {
        return null;
    }

    public ShareKeysProvider getKeysProvider() {
        return shareKeysProvider;
    }

    public SharePreferencesProvider getPreferencesProvider() {
        return null;
    }

    /**
     * Filled by setDownloadConfig; ShareReporter carries startDownload and cancelDownload for
     * share files.
     */
    public ShareReporter getReporter() {
        return shareReporter;
    }

    /**
     * Filled by setAppConfig; it supplies the app id, the device id and the extras the SDK reads
     * as settings.
     */
    public ShareTokenConfig getTokenConfig() {
        return shareTokenConfig;
    }

    public ShareUiProvider getUiProvider() {
        return null;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isExtraEnabled() {
        return false;
    }

    public boolean isForceFlag() {
        return false;
    }

    public static class Builder {
        /**
         * Created together with the builder, so one Builder yields exactly one config; make a new
         * Builder for a second, independent config.
         */
        private final ShareConfigSource config = new ShareConfigSource();

        /**
         * Each setter returns the builder for chaining; calling a setter twice keeps the last
         * value, and passing null leaves that getter returning null.
         */
        public Builder setPermissionConfig(ShareDelegate shareDelegate) {
            config.shareDelegate = shareDelegate;
            return this;
        }

        public Builder setEventConfig(ShareEventLogger shareEventLogger) {
            config.shareEventLogger = shareEventLogger;
            return this;
        }

        public Builder setImageConfig(ShareImageProvider shareImageProvider) {
            config.shareImageProvider = shareImageProvider;
            return this;
        }

        public Builder setKeyConfig(ShareKeysProvider shareKeysProvider) {
            config.shareKeysProvider = shareKeysProvider;
            return this;
        }

        public Builder setDownloadConfig(ShareReporter shareReporter) {
            config.shareReporter = shareReporter;
            return this;
        }

        public Builder setAppConfig(ShareTokenConfig shareTokenConfig) {
            config.shareTokenConfig = shareTokenConfig;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so calling build twice gives the
         * same object.
         */
        public ShareConfigSource build() {
            return config;
        }
    }
}
